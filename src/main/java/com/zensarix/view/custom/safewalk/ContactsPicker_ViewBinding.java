/*
 * Binds ContactsPicker's contact list, search field, info text, start button, progress view and
 * bottom bar, and routes start-button taps to selectedContacts() through a debouncing listener.
 * The button's view is kept in bStartSafeWalkView so that unbind can detach the listener after
 * nulling every field; a second unbind throws IllegalStateException.
 */
package com.zensarix.view.custom.safewalk;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class ContactsPicker_ViewBinding implements Unbinder {
  private ContactsPicker target;

  private View bStartSafeWalkView;

  public ContactsPicker_ViewBinding(final ContactsPicker target, View source) {
    this.target = target;

    View view;
    target.mContactsList = Utils.findRequiredViewAsType(source, R.id.lvContacts, "field 'mContactsList'", RecyclerView.class);
    target.etSearchContacts = Utils.findRequiredViewAsType(source, R.id.etSearchContacts, "field 'etSearchContacts'", EditText.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.bStartSafeWalk, "field 'bStartSafeWalk' and method 'selectedContacts'");
    target.bStartSafeWalk = Utils.castView(view, R.id.bStartSafeWalk, "field 'bStartSafeWalk'", TextView.class);
    bStartSafeWalkView = view;
    // DebouncingOnClickListener ignores repeat taps until its posted reset runs, so a quick double
    // tap calls selectedContacts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedContacts();
      }
    });
    target.progressView = Utils.findRequiredView(source, R.id.indefinite_address_loader, "field 'progressView'");
    target.vaBottomBar = Utils.findRequiredViewAsType(source, R.id.vaBottomBar, "field 'vaBottomBar'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    ContactsPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactsList = null;
    target.etSearchContacts = null;
    target.tvInfo = null;
    target.bStartSafeWalk = null;
    target.progressView = null;
    target.vaBottomBar = null;

    // The listener captures the final target parameter, so without this, taps after unbind would
    // still call selectedContacts on a picker whose fields are null.
    bStartSafeWalkView.setOnClickListener(null);
    bStartSafeWalkView = null;
  }
}
