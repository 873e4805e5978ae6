/*
 * Binds the activity_tip_list layout, whose RelativeLayout root holds the RecyclerView rvTipList.
 * The one-argument inflate passes a null parent and false, so the root comes back detached, while
 * the three-argument form can attach it. Both end in bind, which throws if the list view is
 * absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class ActivityTipListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvTipList;

  private ActivityTipListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvTipList) {
    this.rootView = rootView;
    this.rvTipList = rvTipList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the returned root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityTipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.rvTipList;
      // The lookup searches below rootView, so a root that itself carried the rvTipList id would
      // not be found and bind would throw.
      RecyclerView rvTipList = ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
        break missingId;
      }

      return new ActivityTipListBinding((RelativeLayout) rootView, rvTipList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
