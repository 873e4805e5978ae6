/*
 * Binds the menu_header_model_view layout, a single TextView that is both the root and
 * tvMenuHeader. The inflate overloads create a detached view, optionally add it to the parent, and
 * bind it without searching by ID.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;

public final class MenuHeaderModelViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMenuHeader;

  private MenuHeaderModelViewBinding(@NonNull TextView rootView, @NonNull TextView tvMenuHeader) {
    this.rootView = rootView;
    this.tvMenuHeader = tvMenuHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderModelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderModelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, affects only the layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.menu_header_model_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderModelViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvMenuHeader aliases the root, and the cast rejects any root that is not a TextView with
    // ClassCastException.
    TextView tvMenuHeader = (TextView) rootView;

    return new MenuHeaderModelViewBinding((TextView) rootView, tvMenuHeader);
  }
}
