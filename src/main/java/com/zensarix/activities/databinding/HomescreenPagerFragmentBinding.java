/*
 * Wraps the views of the homescreen pager layout in typed fields so callers can reach them without
 * their own id lookups. The inflate methods build the view tree from the layout resource and pass
 * its root to bind. bind resolves each required child by id and constructs the binding only when
 * every one is found; otherwise it throws, naming the first id it could not find. The layout root
 * must be a ConstraintLayout, and it serves as both getRoot and homescreenPagerParent. All fields
 * are final and set once by the private constructor, so bind is the only way to get an instance.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zensarix.activities.R;

public final class HomescreenPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnAdd;

  @NonNull
  public final AppCompatImageView btnHome;

  @NonNull
  public final AppCompatImageView btnInbox;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout homescreenPagerParent;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final ConstraintLayout navbarLayout;

  @NonNull
  public final View notificationDot;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatImageView plusIcon;

  private HomescreenPagerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnAdd, @NonNull AppCompatImageView btnHome,
      @NonNull AppCompatImageView btnInbox, @NonNull ConstraintLayout homescreenPagerParent,
      @NonNull AppCompatImageView ivBackground, @NonNull ConstraintLayout navbarLayout,
      @NonNull View notificationDot, @NonNull ViewPager2 pager,
      @NonNull AppCompatImageView plusIcon) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnHome = btnHome;
    this.btnInbox = btnInbox;
    this.homescreenPagerParent = homescreenPagerParent;
    this.ivBackground = ivBackground;
    this.navbarLayout = navbarLayout;
    this.notificationDot = notificationDot;
    this.pager = pager;
    this.plusIcon = plusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomescreenPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomescreenPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when a parent is given lets the parent supply layout params while keeping
    // the inflated root as the value handed to bind; attaching is done separately below.
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.homescreen_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomescreenPagerFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the
    // failed id; the return inside is reached only if all lookups succeed. Lookup order decides
    // what is reported: if btn_home and pager are both absent, the message names btn_home.
    missingId: {
      id = R.id.btn_add;
      AppCompatImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_inbox;
      AppCompatImageView btnInbox = ViewBindings.findChildViewById(rootView, id);
      if (btnInbox == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-view exception.
      ConstraintLayout homescreenPagerParent = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.navbar_layout;
      ConstraintLayout navbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navbarLayout == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      View notificationDot = ViewBindings.findChildViewById(rootView, id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      return new HomescreenPagerFragmentBinding((ConstraintLayout) rootView, btnAdd, btnHome,
          btnInbox, homescreenPagerParent, ivBackground, navbarLayout, notificationDot, pager,
          plusIcon);
    }
    // Turns the numeric id into its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
