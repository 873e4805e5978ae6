/*
 * Gives typed access to the views of the fullscreen_attachment_view layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate the layout and pass the root to bind. bind finds
 * four children by id and reuses the root itself as the fifth field. Construction happens only
 * when every lookup succeeds; otherwise a NullPointerException names the first missing id.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;

public final class FullscreenAttachmentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachmentRecyclerview;

  @NonNull
  public final ScrollView attachmentScrollview;

  @NonNull
  public final AppCompatImageView backChevron;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ConstraintLayout fullscreenAttachmentParentLayout;

  private FullscreenAttachmentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachmentRecyclerview, @NonNull ScrollView attachmentScrollview,
      @NonNull AppCompatImageView backChevron, @NonNull TextView backText,
      @NonNull ConstraintLayout fullscreenAttachmentParentLayout) {
    this.rootView = rootView;
    this.attachmentRecyclerview = attachmentRecyclerview;
    this.attachmentScrollview = attachmentScrollview;
    this.backChevron = backChevron;
    this.backText = backText;
    this.fullscreenAttachmentParentLayout = fullscreenAttachmentParentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenAttachmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenAttachmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view even when a parent is given. The parent
    // only shapes the layout params, and the addView below does the attaching when it is
    // requested.
    View root = inflater.inflate(R.layout.fullscreen_attachment_view, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenAttachmentViewBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the constructor call to the throw, keeping in id the
    // id it failed on.
    missingId: {
      // The four lookups run in field order, so if both the recycler view and the back text were
      // absent, only attachment_recyclerview would be reported.
      id = R.id.attachment_recyclerview;
      RecyclerView attachmentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRecyclerview == null) {
        break missingId;
      }

      id = R.id.attachment_scrollview;
      ScrollView attachmentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentScrollview == null) {
        break missingId;
      }

      id = R.id.back_chevron;
      AppCompatImageView backChevron = ViewBindings.findChildViewById(rootView, id);
      if (backChevron == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      // No lookup is made for this field, because the root itself is used.
      // fullscreenAttachmentParentLayout and getRoot() therefore return the same object, and a
      // root that is not a ConstraintLayout throws a ClassCastException here.
      ConstraintLayout fullscreenAttachmentParentLayout = (ConstraintLayout) rootView;

      return new FullscreenAttachmentViewBinding((ConstraintLayout) rootView, attachmentRecyclerview,
          attachmentScrollview, backChevron, backText, fullscreenAttachmentParentLayout);
    }
    // The failed id is turned into its full "package:type/entry" name. For example, if
    // back_chevron is missing, the message ends with the name of R.id.back_chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
