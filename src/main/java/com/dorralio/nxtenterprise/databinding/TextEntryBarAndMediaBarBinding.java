/*
 * Wraps the text_entry_bar_and_media_bar layout, a root LinearLayout that holds a TextEntryBar.
 * inflate builds the layout, optionally adds it to a parent, and hands it to bind. bind finds the
 * TextEntryBar by ID and throws a NullPointerException naming that ID when it is absent.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.textentry.TextEntryBar;

public final class TextEntryBarAndMediaBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only from a successful lookup in bind, so it is non-null for every binding that exists.
   */
  @NonNull
  public final TextEntryBar textEntryBar;

  private TextEntryBarAndMediaBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextEntryBar textEntryBar) {
    this.rootView = rootView;
    this.textEntryBar = textEntryBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEntryBarAndMediaBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEntryBarAndMediaBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so root is the layout's own view rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.text_entry_bar_and_media_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEntryBarAndMediaBarBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the block has a single early exit. A null lookup breaks to the
    // throw, where id still holds text_entry_bar for the message.
    missingId: {
      id = R.id.text_entry_bar;
      TextEntryBar textEntryBar = (TextEntryBar) ViewBindings.findChildViewById(rootView, id);
      if (textEntryBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new TextEntryBarAndMediaBarBinding((LinearLayout) rootView, textEntryBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
