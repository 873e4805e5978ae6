/*
 * Wraps the abs_organization_item_highlighted_view layout, with a LinearLayout root and eight
 * child views. inflate creates the tree and passes it to bind, which finds each child by ID in a
 * set order. If any child is missing, bind throws a NullPointerException naming the first absent
 * ID. Its fields match AbsOrganizationItemViewBinding except for ivIndicator, which is a plain
 * ImageView here and an AppCompatImageView there. Code shared between the two item views must
 * therefore treat the indicator as ImageView.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class AbsOrganizationItemHighlightedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is declared as ImageView, so the view found under R.id.ivIndicator only has to be
   * an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView ivIndicator;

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

  private AbsOrganizationItemHighlightedViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull TextView organizationDistance,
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
  public static AbsOrganizationItemHighlightedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attaching; it is the same as inflate(inflater,
    // null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbsOrganizationItemHighlightedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand only when attachToParent is
    // true. If attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.abs_organization_item_highlighted_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbsOrganizationItemHighlightedViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup fall through to a single throw, while id records
    // which lookup failed.
    missingId: {
      id = R.id.ivIndicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      // Two IDs use underscored resource names (organization_distance, organization_subtitle),
      // while their fields are camelCase. Renaming the ID in the layout means changing the R.id
      // reference here.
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

      // The root must be a LinearLayout for this cast to succeed. tvOrgContainer is a separate
      // LinearLayout found by ID, not the root.
      return new AbsOrganizationItemHighlightedViewBinding((LinearLayout) rootView, ivIndicator,
          organizationDistance, organizationSubtitle, placeholder, rlTop, tvCartelName,
          tvOrgContainer, tvOrgName);
    }
    // Resolving the name only happens on failure, so a successful bind never calls
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
