/*
 * Binds the frag_organization_info layout, whose FrameLayout root holds an AlphabeticalListView, a
 * plain ListView, a progress bar, a LinearLayout and a SwipeRefreshLayout. The two inflate
 * overloads inflate the layout and hand its root to bind. bind searches the tree for the five
 * children by id, in field order, and constructs the binding only once all five are found. getRoot
 * returns the FrameLayout itself, which is the view callers place in the screen that hosts this
 * layout.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.AlphabeticalListView;

public final class FragOrganizationInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlphabeticalListView aLV;

  @NonNull
  public final ListView combinedResourcesListInformation;

  @NonNull
  public final ProgressBar orgProgressBar;

  @NonNull
  public final LinearLayout pdfLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragOrganizationInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AlphabeticalListView aLV,
      @NonNull ListView combinedResourcesListInformation, @NonNull ProgressBar orgProgressBar,
      @NonNull LinearLayout pdfLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.aLV = aLV;
    this.combinedResourcesListInformation = combinedResourcesListInformation;
    this.orgProgressBar = orgProgressBar;
    this.pdfLayout = pdfLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOrganizationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the caller has to add the returned
    // root to a container for it to appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOrganizationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent. Attaching happens separately, so the view handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.frag_organization_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOrganizationInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Leaving this labeled block early skips the constructor call and falls through to the error
    // report. A full pass never reaches the code after the block, because the block ends in a
    // return.
    missingId: {
      id = R.id.aLV;
      AlphabeticalListView aLV = ViewBindings.findChildViewById(rootView, id);
      if (aLV == null) {
        break missingId;
      }

      id = R.id.combinedResources_list_information;
      ListView combinedResourcesListInformation = ViewBindings.findChildViewById(rootView, id);
      if (combinedResourcesListInformation == null) {
        break missingId;
      }

      id = R.id.org_progress_bar;
      ProgressBar orgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (orgProgressBar == null) {
        break missingId;
      }

      id = R.id.pdf_layout;
      LinearLayout pdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragOrganizationInfoBinding((FrameLayout) rootView, aLV,
          combinedResourcesListInformation, orgProgressBar, pdfLayout, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // pdf_layout is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
