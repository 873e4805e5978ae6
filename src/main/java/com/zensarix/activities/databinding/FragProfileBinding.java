/*
 * Binds the frag_profile layout: a LinearLayout root with back, delete and save buttons, name,
 * email and phone edit fields, several text views, a ScrollView, two LinearLayout containers and
 * an included header. Every route ends in bind, which finds fourteen children by id in a fixed
 * order. bind wraps the included header in its own ProfileHeaderBinding rather than exposing the
 * raw view. A missing child ends binding with a NullPointerException naming the first id not
 * found; otherwise every public field is set.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.LsMaterialImageEditTextPhone;
import com.zensarix.view.custom.LsImageEditText;

public final class FragProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnDel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final LinearLayout contentWrapper;

  @NonNull
  public final LsImageEditText email;

  @NonNull
  public final LsImageEditText name;

  @NonNull
  public final TextView orgEmail;

  /**
   * Unlike the other fields, this is a nested binding, not a view. The header's views are reached
   * through its fields, and its root through its getRoot.
   */
  @NonNull
  public final ProfileHeaderBinding orgInformation;

  @NonNull
  public final LsMaterialImageEditTextPhone phone;

  @NonNull
  public final ScrollView profileView;

  @NonNull
  public final LinearLayout questionsContainer;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFullName;

  @NonNull
  public final TextView tvPhone;

  private FragProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnDel,
      @NonNull MaterialButton btnSave, @NonNull LinearLayout contentWrapper,
      @NonNull LsImageEditText email, @NonNull LsImageEditText name, @NonNull TextView orgEmail,
      @NonNull ProfileHeaderBinding orgInformation, @NonNull LsMaterialImageEditTextPhone phone,
      @NonNull ScrollView profileView, @NonNull LinearLayout questionsContainer,
      @NonNull TextView tvEmail, @NonNull TextView tvFullName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDel = btnDel;
    this.btnSave = btnSave;
    this.contentWrapper = contentWrapper;
    this.email = email;
    this.name = name;
    this.orgEmail = orgEmail;
    this.orgInformation = orgInformation;
    this.phone = phone;
    this.profileView = profileView;
    this.questionsContainer = questionsContainer;
    this.tvEmail = tvEmail;
    this.tvFullName = tvFullName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.frag_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragProfileBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_del;
      MaterialButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.contentWrapper;
      LinearLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.email;
      LsImageEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.name;
      LsImageEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.org_email;
      TextView orgEmail = ViewBindings.findChildViewById(rootView, id);
      if (orgEmail == null) {
        break missingId;
      }

      id = R.id.org_information;
      // The include is fetched as a plain View. The null check here covers only the include
      // itself, not the views inside it.
      View orgInformation = ViewBindings.findChildViewById(rootView, id);
      if (orgInformation == null) {
        break missingId;
      }
      // ProfileHeaderBinding.bind runs before phone and the later views are checked. Any exception
      // from it leaves this method directly, not through the missing-id report below.
      ProfileHeaderBinding binding_orgInformation = ProfileHeaderBinding.bind(orgInformation);

      id = R.id.phone;
      LsMaterialImageEditTextPhone phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profileView;
      ScrollView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.questions_container;
      LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionsContainer == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly. Several neighbours share a
      // type (three TextViews in a row, two LsImageEditText, two MaterialButton), so a swap would
      // still compile and bind the wrong view.
      return new FragProfileBinding((LinearLayout) rootView, btnBack, btnDel, btnSave,
          contentWrapper, email, name, orgEmail, binding_orgInformation, phone, profileView,
          questionsContainer, tvEmail, tvFullName, tvPhone);
    }
    // Reached only by a break, with id holding the last id assigned, which is the missing one. For
    // example, if tvFullName is absent, tvEmail has already passed and the message names
    // tvFullName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
