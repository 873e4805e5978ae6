/*
 * Binds a PinAuthActivity to its layout: the description text, the PIN input and the next button
 * are stored on the activity, and a click on the button calls authorizeOrganization. The parent
 * binding runs first in the constructor and last in unbind, and unbind throws if called twice.
 */
package com.zensarix.organization.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.activities.common.ToolbarActivity_ViewBinding;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.LsButton;

public class PinAuthActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PinAuthActivity target;

  private View bNextView;

  public PinAuthActivity_ViewBinding(final PinAuthActivity target, View source) {
    super(target, source);

    this.target = target;

    // The activity's tvTitle field is filled from the pin_description view, not from a view with a
    // title id, so that id must stay in this layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.pin_description, "field 'tvTitle'", TextView.class);
    target.lsEtPin = Utils.findRequiredViewAsType(source, R.id.lsEtPin, "field 'lsEtPin'", ZensaRixEditText.class);
    View view = Utils.findRequiredView(source, R.id.bNext, "field 'bNext' and method 'authorizeOrganization'");
    target.bNext = Utils.castView(view, R.id.bNext, "field 'bNext'", LsButton.class);
    bNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authorizeOrganization();
      }
    });
  }

  @Override
  public void unbind() {
    PinAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.lsEtPin = null;
    target.bNext = null;

    bNextView.setOnClickListener(null);
    bNextView = null;

    super.unbind();
  }
}
