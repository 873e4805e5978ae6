/*
 * Binds a ZensaRixHomeButton's icon and title from its layout, and a tap on either one calls the
 * button's onClick. The constructor stores both views in the button and keeps its own references
 * for the listeners. unbind sets the button's fields to null, then removes and drops each
 * listener, and it throws if it is called a second time.
 */
package com.zensarix.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class ZensaRixHomeButton_ViewBinding implements Unbinder {
  private ZensaRixHomeButton target;

  private View view2131296569;

  private View view2131297001;

  public ZensaRixHomeButton_ViewBinding(ZensaRixHomeButton target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivIcon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    view2131296569 = view;
    // The clicked view argument is ignored, because both listeners call the same no-argument
    // onClick, so icon and title taps act the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ZensaRixHomeButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;

    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
  }
}
