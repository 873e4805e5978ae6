/*
 * Binds the autocomplete places widget into a RevealDestinationFAB through an optional lookup, so
 * a layout without autocomplete_widget leaves the field null rather than failing, while a view of
 * another type still throws.
 */
package com.zensarix.view.custom.safewalk.overlay.fabs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.AutocompletePlacesWidget;

public class RevealDestinationFAB_ViewBinding implements Unbinder {
  private RevealDestinationFAB target;

  public RevealDestinationFAB_ViewBinding(RevealDestinationFAB target, View source) {
    this.target = target;

    target.autocompletePlacesWidget = Utils.findOptionalViewAsType(source, R.id.autocomplete_widget, "field 'autocompletePlacesWidget'", AutocompletePlacesWidget.class);
  }

  @Override
  public void unbind() {
    RevealDestinationFAB target = this.target;
    // The first unbind clears target and the widget field; any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autocompletePlacesWidget = null;
  }
}
