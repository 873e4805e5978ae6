/*
 * Wraps the activity_dead_sw_chat layout, which is a LinearLayout root holding one
 * SafeWalkChatView. inflate builds the tree, and bind looks up chatView by ID, returning the
 * binding or throwing a NullPointerException that names the missing ID.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.safewalk.chat.SafeWalkChatView;

public final class ActivityDeadSwChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SafeWalkChatView chatView;

  private ActivityDeadSwChatBinding(@NonNull LinearLayout rootView,
      @NonNull SafeWalkChatView chatView) {
    this.rootView = rootView;
    this.chatView = chatView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeadSwChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeadSwChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dead_sw_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeadSwChatBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure always reports R.id.chatView.
    missingId: {
      id = R.id.chatView;
      // The found view is returned as SafeWalkChatView, so a different class under this ID fails
      // with a ClassCastException.
      SafeWalkChatView chatView = ViewBindings.findChildViewById(rootView, id);
      if (chatView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityDeadSwChatBinding((LinearLayout) rootView, chatView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
