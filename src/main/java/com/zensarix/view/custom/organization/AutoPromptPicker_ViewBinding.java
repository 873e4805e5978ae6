/*
 * Binds the spinnerOrgSelection Spinner of an AutoPromptPicker from its layout and sets it to null
 * on unbind, which throws IllegalStateException if it is called again.
 */
package com.zensarix.view.custom.organization;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class AutoPromptPicker_ViewBinding implements Unbinder {
  private AutoPromptPicker target;

  public AutoPromptPicker_ViewBinding(AutoPromptPicker target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a Spinner.
    target.spinnerOrgSelection = Utils.findRequiredViewAsType(source, R.id.spinnerOrgSelection, "field 'spinnerOrgSelection'", Spinner.class);
  }

  @Override
  public void unbind() {
    AutoPromptPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerOrgSelection = null;
  }
}
