/*
 * Binds the fragment_contacts layout: a RelativeLayout root with six required descendants, among
 * them a search box, a RecyclerView list, an info label and a ViewAnimator bottom bar. Instances
 * come from either inflate overload, both ending in bind, or from calling bind directly on an
 * already inflated view. bind looks the children up one by one. It either returns a binding with
 * every field set or throws for the first missing ID.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.CustomEditBox;
import com.zensarix.view.custom.FontTextView;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView bStartSafeWalk;

  @NonNull
  public final AppCompatImageView contactsIcon;

  @NonNull
  public final CustomEditBox etSearchContacts;

  @NonNull
  public final RecyclerView lvContacts;

  @NonNull
  public final FontTextView tvInfo;

  @NonNull
  public final ViewAnimator vaBottomBar;

  private FragmentContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView bStartSafeWalk, @NonNull AppCompatImageView contactsIcon,
      @NonNull CustomEditBox etSearchContacts, @NonNull RecyclerView lvContacts,
      @NonNull FontTextView tvInfo, @NonNull ViewAnimator vaBottomBar) {
    this.rootView = rootView;
    this.bStartSafeWalk = bStartSafeWalk;
    this.contactsIcon = contactsIcon;
    this.etSearchContacts = etSearchContacts;
    this.lvContacts = lvContacts;
    this.tvInfo = tvInfo;
    this.vaBottomBar = vaBottomBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent size the root's layout params without adding it. The optional
    // addView then attaches it, and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same pattern: on null, record the ID and break out of this
    // labeled block. That skips construction, so only the first missing ID reaches the exception.
    missingId: {
      FontTextView bStartSafeWalk = ViewBindings.findChildViewById(rootView, R.id.bStartSafeWalk);
      if (bStartSafeWalk == null) {
        id = R.id.bStartSafeWalk;
        break missingId;
      }

      // The field contactsIcon is filled from the resource ID contacts_icon, not from an ID
      // spelled like the field.
      AppCompatImageView contactsIcon = ViewBindings.findChildViewById(rootView, R.id.contacts_icon);
      if (contactsIcon == null) {
        id = R.id.contacts_icon;
        break missingId;
      }

      CustomEditBox etSearchContacts = ViewBindings.findChildViewById(rootView, R.id.etSearchContacts);
      if (etSearchContacts == null) {
        id = R.id.etSearchContacts;
        break missingId;
      }

      RecyclerView lvContacts = ViewBindings.findChildViewById(rootView, R.id.lvContacts);
      if (lvContacts == null) {
        id = R.id.lvContacts;
        break missingId;
      }

      FontTextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
      if (tvInfo == null) {
        id = R.id.tvInfo;
        break missingId;
      }

      ViewAnimator vaBottomBar = ViewBindings.findChildViewById(rootView, R.id.vaBottomBar);
      if (vaBottomBar == null) {
        id = R.id.vaBottomBar;
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new FragmentContactsBinding((RelativeLayout) rootView, bStartSafeWalk, contactsIcon,
          etSearchContacts, lvContacts, tvInfo, vaBottomBar);
    }
    // getResourceName turns the recorded numeric ID into its full resource name, in the
    // package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
