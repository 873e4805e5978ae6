/*
 * Looks up an EmptyListView's title text, image and action button in its layout and stores them in
 * the view's fields, and unbind clears them again.
 */
package com.zensarix.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class EmptyListView_ViewBinding implements Unbinder {
  private EmptyListView target;

  public EmptyListView_ViewBinding(EmptyListView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.bEmptyAction = Utils.findRequiredViewAsType(source, R.id.bEmptyAction, "field 'bEmptyAction'", TypeFaceButton.class);
  }

  @Override
  public void unbind() {
    EmptyListView target = this.target;
    // The target field is set to null before the views are cleared, so a second call throws here
    // instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivImage = null;
    target.bEmptyAction = null;
  }
}
