/*
 * Binds fragment_homescreen, whose CoordinatorLayout root holds a header, a settings button, an
 * error screen, linearLayout3, a loader animation, an Epoxy list and two text views. Both inflate
 * overloads end in bind. bind fetches these eight descendants in a fixed order and also exposes
 * the root itself as clParent. The first absent ID stops the lookups and is thrown as a
 * NullPointerException with its resource name; otherwise every field is set.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.zensarix.activities.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres;

public final class FragmentHomescreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CoordinatorLayout clParent;

  @NonNull
  public final MaterialButton fabSettings;

  @NonNull
  public final LinearLayout layoutErrorScreen;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LsLoadingSpheres loaderAnimation;

  @NonNull
  public final EpoxyRecyclerView rvList;

  @NonNull
  public final TextView tvCartel;

  @NonNull
  public final TextView tvOrg;

  private FragmentHomescreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull CoordinatorLayout clParent,
      @NonNull MaterialButton fabSettings, @NonNull LinearLayout layoutErrorScreen,
      @NonNull LinearLayout linearLayout3, @NonNull LsLoadingSpheres loaderAnimation,
      @NonNull EpoxyRecyclerView rvList, @NonNull TextView tvCartel, @NonNull TextView tvOrg) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clParent = clParent;
    this.fabSettings = fabSettings;
    this.layoutErrorScreen = layoutErrorScreen;
    this.linearLayout3 = linearLayout3;
    this.loaderAnimation = loaderAnimation;
    this.rvList = rvList;
    this.tvCartel = tvCartel;
    this.tvOrg = tvOrg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomescreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomescreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params. The addView below attaches the
    // root when asked, and it throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_homescreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomescreenBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup stores its ID and breaks out of this block, so no binding is built with a
    // missing field.
    missingId: {
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, R.id.cl_header);
      if (clHeader == null) {
        id = R.id.cl_header;
        break missingId;
      }

      // clParent is the root cast to CoordinatorLayout, not a lookup. The cast runs after
      // cl_header is found and throws ClassCastException if the root is another type. Because of
      // this, getRoot and clParent return the same view.
      CoordinatorLayout clParent = (CoordinatorLayout) rootView;

      MaterialButton fabSettings = ViewBindings.findChildViewById(rootView, R.id.fab_settings);
      if (fabSettings == null) {
        id = R.id.fab_settings;
        break missingId;
      }

      LinearLayout layoutErrorScreen = ViewBindings.findChildViewById(rootView, R.id.layout_error_screen);
      if (layoutErrorScreen == null) {
        id = R.id.layout_error_screen;
        break missingId;
      }

      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
      if (linearLayout3 == null) {
        id = R.id.linearLayout3;
        break missingId;
      }

      LsLoadingSpheres loaderAnimation = ViewBindings.findChildViewById(rootView, R.id.loader_animation);
      if (loaderAnimation == null) {
        id = R.id.loader_animation;
        break missingId;
      }

      EpoxyRecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (rvList == null) {
        id = R.id.rv_list;
        break missingId;
      }

      TextView tvCartel = ViewBindings.findChildViewById(rootView, R.id.tv_cartel);
      if (tvCartel == null) {
        id = R.id.tv_cartel;
        break missingId;
      }

      TextView tvOrg = ViewBindings.findChildViewById(rootView, R.id.tv_org);
      if (tvOrg == null) {
        id = R.id.tv_org;
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root cast here matches the one already
      // made for clParent.
      return new FragmentHomescreenBinding((CoordinatorLayout) rootView, clHeader, clParent,
          fabSettings, layoutErrorScreen, linearLayout3, loaderAnimation, rvList, tvCartel, tvOrg);
    }
    // Reached only through break, with id naming the first view not found. Later views are never
    // checked, so fixing one missing ID can expose the next one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
