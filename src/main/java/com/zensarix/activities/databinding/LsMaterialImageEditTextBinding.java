/*
 * Binds the material image edit text layout, a LinearLayout root with an icon, a ZensaRixEditText
 * and a placeholder TextView. It follows the same flow as the plain image edit text binding:
 * inflate detached, optionally add the root to parent, then call bind. bind finds each child by ID
 * in the order left_icon, ls_edit_text, placeholder, then casts the root.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.EditText.ZensaRixEditText;

/**
 * This class represents the View Binding for ls_material_image_edit_text.xml
 */
public final class LsMaterialImageEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ZensaRixEditText lsEditText;

  @NonNull
  public final TextView placeholder;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * child for null.
   */
  private LsMaterialImageEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ZensaRixEditText lsEditText,
      @NonNull TextView placeholder) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.lsEditText = lsEditText;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsMaterialImageEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsMaterialImageEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ls_material_image_edit_text, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is set. The parent then holds the root, and that same
      // root is still what bind receives.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsMaterialImageEditTextBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ls_edit_text;
      ZensaRixEditText lsEditText = ViewBindings.findChildViewById(rootView, id);
      if (lsEditText == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new LsMaterialImageEditTextBinding((LinearLayout) rootView, leftIcon, lsEditText,
          placeholder);
    }
    // Turns the integer ID back into its resource name, so the message names the layout child (for
    // example placeholder) instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
