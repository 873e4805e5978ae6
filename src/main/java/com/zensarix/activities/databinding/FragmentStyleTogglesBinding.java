/*
 * Binds the fragment_style_toggles layout, a ScrollView root, to typed fields for three LsToggle
 * views, three SwitchMaterial switches and six TextViews. inflate creates the view tree and passes
 * its root to bind. bind resolves all twelve children by ID, one after another, before it
 * constructs the binding. Any absent child stops the lookups and raises an exception naming that
 * ID. So a layout change that removes or renames one of these IDs fails at bind time instead of
 * later, at first use.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zensarix.activities.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsToggle;

public final class FragmentStyleTogglesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LsToggle lsttDisabled;

  @NonNull
  public final LsToggle lsttPrimary;

  @NonNull
  public final LsToggle lsttSecondary;

  @NonNull
  public final SwitchMaterial smBlue;

  @NonNull
  public final SwitchMaterial smDisabled;

  @NonNull
  public final SwitchMaterial smYellow;

  @NonNull
  public final TextView tvBaseSubtitle;

  @NonNull
  public final TextView tvBaseTitle;

  @NonNull
  public final TextView tvCustomTitle;

  @NonNull
  public final TextView tvLsttDisabled;

  @NonNull
  public final TextView tvLsttPrimary;

  @NonNull
  public final TextView tvLsttSecondary;

  /**
   * The constructor is private, so instances come only from bind, which checks that each of the
   * twelve child fields is non-null first.
   */
  private FragmentStyleTogglesBinding(@NonNull ScrollView rootView,
      @NonNull LsToggle lsttDisabled, @NonNull LsToggle lsttPrimary,
      @NonNull LsToggle lsttSecondary, @NonNull SwitchMaterial smBlue,
      @NonNull SwitchMaterial smDisabled, @NonNull SwitchMaterial smYellow,
      @NonNull TextView tvBaseSubtitle, @NonNull TextView tvBaseTitle,
      @NonNull TextView tvCustomTitle, @NonNull TextView tvLsttDisabled,
      @NonNull TextView tvLsttPrimary, @NonNull TextView tvLsttSecondary) {
    this.rootView = rootView;
    this.lsttDisabled = lsttDisabled;
    this.lsttPrimary = lsttPrimary;
    this.lsttSecondary = lsttSecondary;
    this.smBlue = smBlue;
    this.smDisabled = smDisabled;
    this.smYellow = smYellow;
    this.tvBaseSubtitle = tvBaseSubtitle;
    this.tvBaseTitle = tvBaseTitle;
    this.tvCustomTitle = tvCustomTitle;
    this.tvLsttDisabled = tvLsttDisabled;
    this.tvLsttPrimary = tvLsttPrimary;
    this.tvLsttSecondary = tvLsttSecondary;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleTogglesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout params are whatever the
    // inflater builds without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleTogglesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_style_toggles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleTogglesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Twelve lookups follow, in field order, and id is reassigned before each one. For example,
      // if lstt_primary and sm_blue are both missing, the message names lstt_primary because it is
      // checked first.
      id = R.id.lstt_disabled;
      LsToggle lsttDisabled = ViewBindings.findChildViewById(rootView, id);
      if (lsttDisabled == null) {
        break missingId;
      }

      id = R.id.lstt_primary;
      LsToggle lsttPrimary = ViewBindings.findChildViewById(rootView, id);
      if (lsttPrimary == null) {
        break missingId;
      }

      id = R.id.lstt_secondary;
      LsToggle lsttSecondary = ViewBindings.findChildViewById(rootView, id);
      if (lsttSecondary == null) {
        break missingId;
      }

      id = R.id.sm_blue;
      SwitchMaterial smBlue = ViewBindings.findChildViewById(rootView, id);
      if (smBlue == null) {
        break missingId;
      }

      id = R.id.sm_disabled;
      SwitchMaterial smDisabled = ViewBindings.findChildViewById(rootView, id);
      if (smDisabled == null) {
        break missingId;
      }

      id = R.id.sm_yellow;
      SwitchMaterial smYellow = ViewBindings.findChildViewById(rootView, id);
      if (smYellow == null) {
        break missingId;
      }

      id = R.id.tv_base_subtitle;
      TextView tvBaseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_base_title;
      TextView tvBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_custom_title;
      TextView tvCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTitle == null) {
        break missingId;
      }

      id = R.id.tv_lstt_disabled;
      TextView tvLsttDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvLsttDisabled == null) {
        break missingId;
      }

      id = R.id.tv_lstt_primary;
      TextView tvLsttPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvLsttPrimary == null) {
        break missingId;
      }

      id = R.id.tv_lstt_secondary;
      TextView tvLsttSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvLsttSecondary == null) {
        break missingId;
      }

      // The ScrollView cast is the last check. A root of another type throws ClassCastException
      // after all twelve children were found.
      return new FragmentStyleTogglesBinding((ScrollView) rootView, lsttDisabled, lsttPrimary,
          lsttSecondary, smBlue, smDisabled, smYellow, tvBaseSubtitle, tvBaseTitle, tvCustomTitle,
          tvLsttDisabled, tvLsttPrimary, tvLsttSecondary);
    }
    // Resources are taken from the root view, and getResourceName gives the ID's full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
