/*
 * Looks up the required initials text and top icon for a SafeWalkContactInitialView, so a missing
 * or mistyped view throws at construction; unbind clears both fields and the stored target, and a
 * second unbind throws IllegalStateException.
 */
package com.zensarix.view.custom.safewalk;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

public class SafeWalkContactInitialView_ViewBinding implements Unbinder {
  private SafeWalkContactInitialView target;

  public SafeWalkContactInitialView_ViewBinding(SafeWalkContactInitialView target, View source) {
    this.target = target;

    // tvInitials must be a FontTextView, not just any TextView, or the typed lookup fails.
    target.tvInitials = Utils.findRequiredViewAsType(source, R.id.tvInitials, "field 'tvInitials'", FontTextView.class);
    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.ivTopIcon, "field 'ivTopIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SafeWalkContactInitialView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInitials = null;
    target.ivTopIcon = null;
  }
}
