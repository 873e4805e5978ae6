/*
 * Fills the version and agency text fields of an AboutAppChildFragment and wires the terms and
 * privacy labels to its click handlers, each of which gets the tapped view. unbind() reverses this
 * once and throws on a repeat call. A subclass binding relies on this constructor running first
 * and on this unbind() running after its own cleanup.
 */
package com.zensarix.fragments.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class AboutAppChildFragment_ViewBinding implements Unbinder {
  private AboutAppChildFragment target;

  private View tvTermsView;

  private View tvPolicyView;

  public AboutAppChildFragment_ViewBinding(final AboutAppChildFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvAgency = Utils.findRequiredViewAsType(source, R.id.tvAgency, "field 'tvAgency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTerms, "method 'onTermsClicked'");
    tvTermsView = view;
    // DebouncingOnClickListener lets one click through and ignores further ones until the main
    // thread runs its posted re-enable, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTermsClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPolicy, "method 'onPrivacyClicked'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPrivacyClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutAppChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvAgency = null;

    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
  }
}
