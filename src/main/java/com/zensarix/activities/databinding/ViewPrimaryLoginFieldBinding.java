/*
 * Binds an email field and a phone field that the view_primary_login_field layout adds into a
 * parent supplied by the caller. inflate attaches the layout's content to that parent and binds
 * the parent itself, so the parent serves as the root. Both fields must be present, since bind
 * throws for the first one not found.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditTextEmail;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPhone;

public final class ViewPrimaryLoginFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZensaRixEditTextEmail lsEtEmail;

  @NonNull
  public final ZensaRixEditTextPhone lsEtPhone;

  private ViewPrimaryLoginFieldBinding(@NonNull View rootView,
      @NonNull ZensaRixEditTextEmail lsEtEmail, @NonNull ZensaRixEditTextPhone lsEtPhone) {
    this.rootView = rootView;
    this.lsEtEmail = lsEtEmail;
    this.lsEtPhone = lsEtPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrimaryLoginFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is "parent",
    // since the inflated views are attached to it and bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_primary_login_field, parent);
    // bind is given the parent rather than a new view, so getRoot returns the same ViewGroup the
    // caller passed in.
    return bind(parent);
  }

  @NonNull
  public static ViewPrimaryLoginFieldBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    // ls_etEmail is checked before ls_etPhone, so when both are absent the error names ls_etEmail.
    missingId: {
      id = R.id.ls_etEmail;
      ZensaRixEditTextEmail lsEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (lsEtEmail == null) {
        break missingId;
      }

      id = R.id.ls_etPhone;
      ZensaRixEditTextPhone lsEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (lsEtPhone == null) {
        break missingId;
      }

      return new ViewPrimaryLoginFieldBinding(rootView, lsEtEmail, lsEtPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
