/*
 * Binds the contact container into a RevealContactFAB as an optional view, so the field is just
 * null when the layout has no llContactContainer, instead of throwing.
 */
package com.zensarix.view.custom.safewalk.overlay.fabs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class RevealContactFAB_ViewBinding implements Unbinder {
  private RevealContactFAB target;

  public RevealContactFAB_ViewBinding(RevealContactFAB target, View source) {
    this.target = target;

    // Users of llContactContainer must allow for null, since the optional lookup may leave it
    // unset.
    target.llContactContainer = Utils.findOptionalViewAsType(source, R.id.llContactContainer, "field 'llContactContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RevealContactFAB target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContactContainer = null;
  }
}
