/*
 * Holds typed references to a yes button, a no button and a message text view that the
 * view_escalate_to_active_popup_initial layout places under a parent supplied by the caller.
 * inflate adds the layout's views into that parent and then passes the parent itself to bind, so
 * the parent becomes the root. bind looks up each required child by id and either builds the
 * holder or throws an exception naming the first id it could not find.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ViewEscalateToActivePopupInitialBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView popupMessage;

  @NonNull
  public final Button yesButton;

  private ViewEscalateToActivePopupInitialBinding(@NonNull View rootView, @NonNull Button noButton,
      @NonNull TextView popupMessage, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.popupMessage = popupMessage;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEscalateToActivePopupInitialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException whose message is "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so no separate addView is
    // needed and the returned view is not kept.
    inflater.inflate(R.layout.view_escalate_to_active_popup_initial, parent);
    // bind receives the parent rather than a new root, so getRoot later returns the caller's own
    // ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static ViewEscalateToActivePopupInitialBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // Each lookup sets id before searching. A null result breaks out of the block, so the code
    // below reports that id. Reaching the return means all three views were found.
    missingId: {
      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.popupMessage;
      TextView popupMessage = ViewBindings.findChildViewById(rootView, id);
      if (popupMessage == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new ViewEscalateToActivePopupInitialBinding(rootView, noButton, popupMessage,
          yesButton);
    }
    // getResourceName turns the int id into a resource name of the form package:id/entry. For
    // example, when only the yes button is absent, the message ends in id/yesButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
