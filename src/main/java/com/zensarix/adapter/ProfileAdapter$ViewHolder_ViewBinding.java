/*
 * Fills a ProfileAdapter.ViewHolder from its row view. Only the title is required. The icon,
 * answer, verify badge and answer container are optional because each row layout carries only some
 * of them. Unbind may run once and nulls all five fields.
 */
package com.zensarix.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

public class ProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfileAdapter.ViewHolder target;

  public ProfileAdapter$ViewHolder_ViewBinding(ProfileAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // An optional lookup leaves the field null when the inflated layout lacks the id, so each
    // binder may touch only the views its row type's layout provides.
    target.ivIcon = Utils.findOptionalViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvAnswer = Utils.findOptionalViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", FontTextView.class);
    target.ivVerify = Utils.findOptionalViewAsType(source, R.id.ivVerify, "field 'ivVerify'", ImageView.class);
    target.flAnswerContainer = Utils.findOptionalViewAsType(source, R.id.flAnswerContainer, "field 'flAnswerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProfileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvAnswer = null;
    target.ivVerify = null;
    target.flAnswerContainer = null;
  }
}
