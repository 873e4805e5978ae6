/*
 * Binds the profile view into the user-info fragment and makes the submit button call nextClicked
 * through a debounced listener. The submit button has no field on the fragment, so this binding
 * keeps it in order to remove the listener in unbind.
 */
package com.zensarix.fragments.startup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensarix.activities.R;
import com.zensarix.fragments.user.ProfileView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View view2131296340;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.profileView = Utils.findRequiredViewAsType(source, R.id.profileView, "field 'profileView'", ProfileView.class);
    view = Utils.findRequiredView(source, R.id.bSubmit, "method 'nextClicked'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any repeated unbind throw above.
    this.target = null;

    target.profileView = null;

    // Detaching the listener drops the button's hold on the captured target fragment.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
