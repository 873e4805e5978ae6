/*
 * Looks up a BottomSheetSelectView's title text and selection RecyclerView in its layout, stores
 * them in the view, and clears them on unbind.
 */
package com.zensarix.view.custom.bottomsheet;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class BottomSheetSelectView_ViewBinding implements Unbinder {
  private BottomSheetSelectView target;

  public BottomSheetSelectView_ViewBinding(BottomSheetSelectView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.safeMap_bottomSheet_text_title, "field 'tvTitle'", TextView.class);
    // Only the RecyclerView reference is set here, and this binding does not touch its adapter or
    // layout manager.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.safeMap_bottomSheet_recycler_selection, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BottomSheetSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
  }
}
