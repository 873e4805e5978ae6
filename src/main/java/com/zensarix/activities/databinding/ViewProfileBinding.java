/*
 * Gives typed access to the view_profile layout: a title, first and last name fields, a password
 * field and a submit button, all under a LinearLayout root. The inflate overloads create the root
 * detached, attach it only on request, and pass it to bind. bind resolves the children by id and
 * exposes the root twice: once through getRoot and once as llContainer.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.EditText.ZensaRixEditTextPassword;

public final class ViewProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bSubmit;

  /**
   * llContainer is the same object as the root, not a child found by id, so changes made through
   * it affect the root view directly.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ZensaRixEditText lsEtFName;

  @NonNull
  public final ZensaRixEditText lsEtLName;

  @NonNull
  public final ZensaRixEditTextPassword lsEtPassword;

  @NonNull
  public final TextView tvTitle;

  private ViewProfileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton bSubmit,
      @NonNull LinearLayout llContainer, @NonNull ZensaRixEditText lsEtFName,
      @NonNull ZensaRixEditText lsEtLName, @NonNull ZensaRixEditTextPassword lsEtPassword,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.llContainer = llContainer;
    this.lsEtFName = lsEtFName;
    this.lsEtLName = lsEtLName;
    this.lsEtPassword = lsEtPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, which leaves placing the view in a
    // container to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent only provides layout params. The explicit addView
    // below runs when attachToParent is true and throws a NullPointerException if the parent is
    // null.
    View root = inflater.inflate(R.layout.view_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.bSubmit;
      AppCompatButton bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      // No lookup is done for llContainer; the root is cast directly. So a root that is not a
      // LinearLayout but still has bSubmit throws ClassCastException here, before the name fields
      // are checked. Without bSubmit, the missing-view error comes first.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ls_etFName;
      ZensaRixEditText lsEtFName = ViewBindings.findChildViewById(rootView, id);
      if (lsEtFName == null) {
        break missingId;
      }

      id = R.id.ls_etLName;
      ZensaRixEditText lsEtLName = ViewBindings.findChildViewById(rootView, id);
      if (lsEtLName == null) {
        break missingId;
      }

      id = R.id.ls_etPassword;
      ZensaRixEditTextPassword lsEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (lsEtPassword == null) {
        break missingId;
      }

      // tvTitle is checked last. For example, a layout lacking both ls_etLName and tvTitle throws
      // naming ls_etLName.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewProfileBinding((LinearLayout) rootView, bSubmit, llContainer, lsEtFName,
          lsEtLName, lsEtPassword, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
