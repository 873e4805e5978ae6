/*
 * Fills an LsImageEditText's leftIcon, placeholder and zensaRixEditText fields from its layout,
 * and clears them on unbind.
 */
package com.zensarix.view.custom;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditText;

public class LsImageEditText_ViewBinding implements Unbinder {
  private LsImageEditText target;

  public LsImageEditText_ViewBinding(LsImageEditText target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    // The placeholder is taken as a plain View with no type check. The other two lookups fail if
    // the view they find is not of the given class.
    target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.zensaRixEditText = Utils.findRequiredViewAsType(source, R.id.ls_edit_text, "field 'zensaRixEditText'", ZensaRixEditText.class);
  }

  @Override
  public void unbind() {
    LsImageEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.placeholder = null;
    target.zensaRixEditText = null;
  }
}
