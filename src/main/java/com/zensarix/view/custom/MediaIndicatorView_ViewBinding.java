/*
 * Binds the tvPicIndicator, tvVidIndicator and tvAudioIndicator text views of a MediaIndicatorView
 * from its layout, and releases them when unbind is called.
 */
package com.zensarix.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class MediaIndicatorView_ViewBinding implements Unbinder {
  private MediaIndicatorView target;

  public MediaIndicatorView_ViewBinding(MediaIndicatorView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source or the view found is not a TextView,
    // and the quoted string names the field in that error.
    target.tvPicIndicator = Utils.findRequiredViewAsType(source, R.id.tvPicIndicator, "field 'tvPicIndicator'", TextView.class);
    target.tvVidIndicator = Utils.findRequiredViewAsType(source, R.id.tvVidIndicator, "field 'tvVidIndicator'", TextView.class);
    target.tvAudioIndicator = Utils.findRequiredViewAsType(source, R.id.tvAudioIndicator, "field 'tvAudioIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaIndicatorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPicIndicator = null;
    target.tvVidIndicator = null;
    target.tvAudioIndicator = null;
  }
}
