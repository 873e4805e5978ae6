/*
 * Wraps the abs_organization_item_view layout: a LinearLayout root with eight child views kept in
 * final fields. Either inflate overload builds the tree and passes it to bind, which looks up each
 * child by ID in a fixed order. bind returns a binding only when all eight are present; otherwise
 * it throws a NullPointerException that names the first missing ID. Its field set mirrors
 * AbsOrganizationItemHighlightedViewBinding, except that ivIndicator is typed AppCompatImageView.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class AbsOrganizationItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is returned as AppCompatImageView, so the layout must place that class, or a
   * subclass, under ivIndicator. A plain ImageView there would fail with a ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final TextView organizationDistance;

  @NonNull
  public final TextView organizationSubtitle;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCartelName;

  @NonNull
  public final LinearLayout tvOrgContainer;

  @NonNull
  public final TextView tvOrgName;

  private AbsOrganizationItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIndicator, @NonNull TextView organizationDistance,
      @NonNull TextView organizationSubtitle, @NonNull TextView placeholder,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCartelName,
      @NonNull LinearLayout tvOrgContainer, @NonNull TextView tvOrgName) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.organizationDistance = organizationDistance;
    this.organizationSubtitle = organizationSubtitle;
    this.placeholder = placeholder;
    this.rlTop = rlTop;
    this.tvCartelName = tvCartelName;
    this.tvOrgContainer = tvOrgContainer;
    this.tvOrgName = tvOrgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbsOrganizationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and false, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbsOrganizationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, and the manual addView runs only on
    // request. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.abs_organization_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbsOrganizationItemViewBinding bind(@NonNull View rootView) {
    int id;
    // On any missing view, control breaks out of the block to the throw, with id left at the ID
    // that was not found. For example, if placeholder is absent, the first four lookups succeed
    // and id stays R.id.placeholder.
    missingId: {
      id = R.id.ivIndicator;
      AppCompatImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      // The underscored resource names organization_distance and organization_subtitle map to
      // camelCase fields. The R.id names must match the layout, not the field names.
      id = R.id.organization_distance;
      TextView organizationDistance = ViewBindings.findChildViewById(rootView, id);
      if (organizationDistance == null) {
        break missingId;
      }

      id = R.id.organization_subtitle;
      TextView organizationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (organizationSubtitle == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvCartelName;
      TextView tvCartelName = ViewBindings.findChildViewById(rootView, id);
      if (tvCartelName == null) {
        break missingId;
      }

      id = R.id.tvOrgContainer;
      LinearLayout tvOrgContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgContainer == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type fails
      // here.
      return new AbsOrganizationItemViewBinding((LinearLayout) rootView, ivIndicator,
          organizationDistance, organizationSubtitle, placeholder, rlTop, tvCartelName,
          tvOrgContainer, tvOrgName);
    }
    // The message is the missing ID's full resource name, which pins down the exact layout entry
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
