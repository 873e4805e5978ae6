/*
 * Wraps the scrollable button screen's layout and keeps direct references to its five
 * MaterialButton children, so callers do not repeat findViewById calls. Either inflate overload
 * inflates the fragment_style_buttons layout and hands the root to bind. bind looks up each button
 * by ID and builds the instance, and it can also be called on a view inflated elsewhere. The root
 * must be a ScrollView and every button must be present, or bind throws.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensarix.activities.R;

public final class FragmentStyleButtonsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAccent;

  @NonNull
  public final MaterialButton btnBasic;

  @NonNull
  public final MaterialButton btnDisabled;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnWarn;

  private FragmentStyleButtonsBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnAccent,
      @NonNull MaterialButton btnBasic, @NonNull MaterialButton btnDisabled,
      @NonNull MaterialButton btnPrimary, @NonNull MaterialButton btnWarn) {
    this.rootView = rootView;
    this.btnAccent = btnAccent;
    this.btnBasic = btnBasic;
    this.btnDisabled = btnDisabled;
    this.btnPrimary = btnPrimary;
    this.btnWarn = btnWarn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false, so the inflater only uses parent to build layout params.
    // Attaching is done by addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_style_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in a fixed order, and id always holds the last ID tried. So if btn_accent
      // exists but btn_basic does not, the exception names btn_basic.
      id = R.id.btn_accent;
      MaterialButton btnAccent = ViewBindings.findChildViewById(rootView, id);
      if (btnAccent == null) {
        break missingId;
      }

      id = R.id.btn_basic;
      MaterialButton btnBasic = ViewBindings.findChildViewById(rootView, id);
      if (btnBasic == null) {
        break missingId;
      }

      id = R.id.btn_disabled;
      MaterialButton btnDisabled = ViewBindings.findChildViewById(rootView, id);
      if (btnDisabled == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      MaterialButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_warn;
      MaterialButton btnWarn = ViewBindings.findChildViewById(rootView, id);
      if (btnWarn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ScrollView, and this
      // happens only after all five buttons were found.
      return new FragmentStyleButtonsBinding((ScrollView) rootView, btnAccent, btnBasic,
          btnDisabled, btnPrimary, btnWarn);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, which is
    // more useful than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
