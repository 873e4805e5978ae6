/*
 * Extends the walker binding: the parent constructor binds the shared safe-walk views and click
 * listeners first, then the type picker and component layout are bound on the same activity.
 * Unbind clears the subclass fields and then hands over to the parent, which clears its own.
 */
package com.zensarix.activities.safewalk;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.safewalk.ui.SafeWalkTypePickerView;

public class SafeDriveActivity_ViewBinding extends SafeWalkWalkerActivity_ViewBinding {
  private SafeDriveActivity target;

  public SafeDriveActivity_ViewBinding(SafeDriveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.safeWalkTypePicker = Utils.findRequiredViewAsType(source, R.id.safeWalkTypePicker, "field 'safeWalkTypePicker'", SafeWalkTypePickerView.class);
    target.rlComponents = Utils.findRequiredViewAsType(source, R.id.rlComponents, "field 'rlComponents'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SafeDriveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.safeWalkTypePicker = null;
    target.rlComponents = null;

    // The parent keeps its own private target reference, so its own once-only check still passes
    // after this class has nulled its field.
    super.unbind();
  }
}
