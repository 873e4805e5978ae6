/*
 * Binds an AutocompletePlacesWidget's text field and cancel button from its layout, and sends taps
 * on the cancel button to the widget's onClickCancelButton. The constructor looks up both views,
 * stores them in the widget and attaches the listener. unbind clears those fields and removes the
 * listener, and it throws if it is called a second time.
 */
package com.zensarix.view.custom;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public final class AutocompletePlacesWidget_ViewBinding implements Unbinder {
  private AutocompletePlacesWidget target;

  /**
   * Holds the cancel button view so that unbind can still remove its listener after the widget's
   * own field has been set to null.
   */
  private View view2131296376;

  public AutocompletePlacesWidget_ViewBinding(AutocompletePlacesWidget target, View source) {
    this.target = target;

    View view;
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autocomplete_places, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    // One lookup serves both the field and the click handler, and a missing view throws with this
    // description in its message.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelButton' and method 'onClickCancelButton'");
    target.cancelButton = Utils.castView(view, R.id.cancel_btn, "field 'cancelButton'", ImageView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutocompletePlacesWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteTextView = null;
    target.cancelButton = null;

    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
