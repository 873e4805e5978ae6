/*
 * Gives typed access to the single bold text view in the title_item layout, whose root must be a
 * ConstraintLayout. inflate creates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind finds title_item by id and throws a NullPointerException naming that id if
 * the view is absent.
 */
package com.dorralio.nxtenterprise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralio.nxtenterprise.R;
import com.dorralio.nxtenterprise.customviews.baseui.LsBoldTextView;

public final class TitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LsBoldTextView titleItem;

  /**
   * Private, so the only way to get an instance is through bind, after titleItem has been found.
   */
  private TitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LsBoldTextView titleItem) {
    this.rootView = rootView;
    this.titleItem = titleItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. When attachToParent is true, the
    // view is added to the parent afterwards.
    View root = inflater.inflate(R.layout.title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_item;
      LsBoldTextView titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException rather than the missing-view error.
      return new TitleItemBinding((ConstraintLayout) rootView, titleItem);
    }
    // Reached only when title_item was not found. The id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
