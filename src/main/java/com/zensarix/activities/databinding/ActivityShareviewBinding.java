/*
 * Turns the activity_shareview layout into typed fields: a LinearLayout root, an inner
 * LinearLayout and a WebView. The inflate methods create the view tree and pass its root to bind.
 * Bind finds both children and builds the binding, or throws naming the first id it could not
 * find.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ActivityShareviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final WebView shareView;

  /**
   * Private; only bind creates instances, after both children were found.
   */
  private ActivityShareviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainlayout, @NonNull WebView shareView) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the layout's own root comes back; attaching to a null parent would
    // throw from addView.
    View root = inflater.inflate(R.layout.activity_shareview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up mainlayout before share_view, so if both are missing only mainlayout is reported.
   */
  @NonNull
  public static ActivityShareviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.share_view;
      WebView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new ActivityShareviewBinding((LinearLayout) rootView, mainlayout, shareView);
    }
    // The message names the resource, for example "com.zensarix.activities:id/share_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
