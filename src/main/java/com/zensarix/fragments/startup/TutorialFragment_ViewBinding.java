/*
 * Binds the tutorial fragment's pager, indicator and three buttons, and wires their clicks: skip
 * and done both call clickedDone, and the arrow calls clickedArrow. For each button, one
 * findRequiredView result becomes the field value through a checked cast and also receives the
 * click listener. That same view is kept here so unbind can detach its listener. unbind clears the
 * five fields first, then the listeners.
 */
package com.zensarix.fragments.startup;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  private View view2131296916;

  private View view2131296915;

  private View view2131296914;

  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpTutorial, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tutorial_button_skip, "field 'tvSkip' and method 'clickedDone'");
    // castView throws with the field name if the skip view is not a TextView, so a wrong type
    // fails at bind time rather than at first use.
    target.tvSkip = Utils.castView(view, R.id.tutorial_button_skip, "field 'tvSkip'", TextView.class);
    view2131296916 = view;
    // The listener is debounced, so repeat taps that arrive before clicks are re-enabled are
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedDone();
      }
    });
    target.ivPageIndicator = Utils.findRequiredViewAsType(source, R.id.ivPageIndicator, "field 'ivPageIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tutorial_button_next, "field 'ivArrow' and method 'clickedArrow'");
    target.ivArrow = Utils.castView(view, R.id.tutorial_button_next, "field 'ivArrow'", ImageView.class);
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorial_button_done, "field 'tvDone' and method 'clickedDone'");
    target.tvDone = Utils.castView(view, R.id.tutorial_button_done, "field 'tvDone'", TextView.class);
    view2131296914 = view;
    // Done shares clickedDone with skip, so both leave the tutorial the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedDone();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    // A second call throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvSkip = null;
    target.ivPageIndicator = null;
    target.ivArrow = null;
    target.tvDone = null;

    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
  }
}
