/*
 * Binds the rbTempJoin, rbPermanentJoin and rbNoJoin radio buttons of an AutoPromptRadioGroup from
 * its layout, and sets them to null on unbind.
 */
package com.zensarix.view.custom.organization;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class AutoPromptRadioGroup_ViewBinding implements Unbinder {
  private AutoPromptRadioGroup target;

  public AutoPromptRadioGroup_ViewBinding(AutoPromptRadioGroup target, View source) {
    this.target = target;

    // Only references are stored here, and no checked state or change listener is set, so this
    // binding does not affect which button is checked.
    target.rbTempJoin = Utils.findRequiredViewAsType(source, R.id.rbTempJoin, "field 'rbTempJoin'", RadioButton.class);
    target.rbPermanentJoin = Utils.findRequiredViewAsType(source, R.id.rbPermanentJoin, "field 'rbPermanentJoin'", RadioButton.class);
    target.rbNoJoin = Utils.findRequiredViewAsType(source, R.id.rbNoJoin, "field 'rbNoJoin'", RadioButton.class);
  }

  @Override
  public void unbind() {
    AutoPromptRadioGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder holds no target after this point, so it cannot be used again.
    this.target = null;

    target.rbTempJoin = null;
    target.rbPermanentJoin = null;
    target.rbNoJoin = null;
  }
}
