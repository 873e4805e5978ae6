/*
 * Binds the seven views of a TabBarOnboardingPopup: an image view and a text view for each of
 * home, safeWalk and inbox, plus okButton. No click listener is attached, so this binding gives
 * the OK button no handler, and unbind only sets the seven fields to null.
 */
package com.zensarix.view.custom.nav;

import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class TabBarOnboardingPopup_ViewBinding implements Unbinder {
  private TabBarOnboardingPopup target;

  public TabBarOnboardingPopup_ViewBinding(TabBarOnboardingPopup target, View source) {
    this.target = target;

    // The image views are typed as AppCompatImageView, so the layout must hold that class or a
    // subclass at these ids, or the lookup throws.
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", AppCompatImageView.class);
    target.homeTextView = Utils.findRequiredViewAsType(source, R.id.homeTextView, "field 'homeTextView'", TextView.class);
    target.safeWalkImageView = Utils.findRequiredViewAsType(source, R.id.safeWalkImageView, "field 'safeWalkImageView'", AppCompatImageView.class);
    target.safeWalkTextView = Utils.findRequiredViewAsType(source, R.id.safeWalkTextView, "field 'safeWalkTextView'", TextView.class);
    target.inboxImageView = Utils.findRequiredViewAsType(source, R.id.inboxImageView, "field 'inboxImageView'", AppCompatImageView.class);
    target.inboxTextView = Utils.findRequiredViewAsType(source, R.id.inboxTextView, "field 'inboxTextView'", TextView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.okButton, "field 'okButton'", Button.class);
  }

  @Override
  public void unbind() {
    TabBarOnboardingPopup target = this.target;
    // Because target is cleared before the fields, a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeImageView = null;
    target.homeTextView = null;
    target.safeWalkImageView = null;
    target.safeWalkTextView = null;
    target.inboxImageView = null;
    target.inboxTextView = null;
    target.okButton = null;
  }
}
