/*
 * Wraps the activity_combined_resources layout, whose root is a CoordinatorLayout. inflate builds
 * the tree, and bind finds the app bar, tab layout, toolbar and view pager by ID. If one is
 * missing, bind throws a NullPointerException naming the first absent ID. mainContent is not
 * looked up at all: it is the root itself, so rootView and mainContent always refer to the same
 * object.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zensarix.activities.R;

public final class ActivityCombinedResourcesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * This field holds the same object as rootView, so changes made through either one affect the
   * same layout.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCombinedResourcesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout mainContent,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mainContent = mainContent;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCombinedResourcesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is a shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCombinedResourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and addView runs only when attachToParent is true. A true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_combined_resources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCombinedResourcesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // appbar is checked before the root is cast. A missing appbar is therefore reported as a
      // missing ID even when the root is not a CoordinatorLayout.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // There is no ID lookup here; the root is cast directly. This throws ClassCastException if
      // the root is not a CoordinatorLayout, and it never triggers the missing-ID path.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; the result is the same object as
      // mainContent.
      return new ActivityCombinedResourcesBinding((CoordinatorLayout) rootView, appbar, mainContent,
          tabLayout, toolbar, viewPager);
    }
    // The name is resolved from the last ID tried. For example, a missing viewPager yields that
    // entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
