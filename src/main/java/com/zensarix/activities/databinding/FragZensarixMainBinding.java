/*
 * Turns an inflated frag_zensarix_main tree into a typed handle. inflate builds the tree detached,
 * optionally adds it to a parent, and hands it to bind. bind requires the gvHomeActions child and
 * throws a NullPointerException naming its resource when the child is absent.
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

/**
 * View binding for frag_zensarix_main. It holds the RelativeLayout root and its single required
 * RecyclerView.
 */
public final class FragZensarixMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind throws before construction if this view is absent, so it is non-null on any built
   * binding.
   */
  @NonNull
  public final RecyclerView gvHomeActions;

  private FragZensarixMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView gvHomeActions) {
    this.rootView = rootView;
    this.gvHomeActions = gvHomeActions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragZensarixMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragZensarixMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only provides layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_zensarix_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragZensarixMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception
    int id;
    // With a single lookup, the break path is taken only when gvHomeActions cannot be found under
    // rootView.
    missingId: {
      id = R.id.gvHomeActions;
      RecyclerView gvHomeActions = ViewBindings.findChildViewById(rootView, id);
      if (gvHomeActions == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the layout's root type. Any other root fails with
      // ClassCastException here.
      return new FragZensarixMainBinding((RelativeLayout) rootView, gvHomeActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
