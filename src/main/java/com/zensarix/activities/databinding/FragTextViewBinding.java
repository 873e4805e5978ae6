/*
 * Inflates frag_text_view and binds its LinearLayout root together with two required descendants,
 * mainlayout and tvText. Both inflate overloads end in bind. bind looks each child up in order and
 * either returns a binding with every field set or throws, naming the first ID it could not find.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class FragTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final TextView tvText;

  private FragTextViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainlayout,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only shapes the layout params. Attaching is left to
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its ID and breaks out of this labeled block, which skips
    // construction. Later lookups never run, so only the first missing view is reported.
    missingId: {
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, R.id.mainlayout);
      if (mainlayout == null) {
        id = R.id.mainlayout;
        break missingId;
      }

      TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
      if (tvText == null) {
        id = R.id.tvText;
        break missingId;
      }

      // Reached only when both lookups succeeded. Casting the root throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragTextViewBinding((LinearLayout) rootView, mainlayout, tvText);
    }
    // Reached only through break. getResourceName turns the numeric ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
