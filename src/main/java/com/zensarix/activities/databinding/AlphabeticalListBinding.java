/*
 * Binds the alphabetical_list layout: a RelativeLayout root holding a LinearLayout under
 * headerSideView and a ListView under listView1. inflate produces the root, attaches it to a
 * parent when asked, and hands it to bind. bind finds the header view first and the list second,
 * throwing a NullPointerException that names the first id it cannot find.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class AlphabeticalListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerSideView;

  @NonNull
  public final ListView listView1;

  private AlphabeticalListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerSideView, @NonNull ListView listView1) {
    this.rootView = rootView;
    this.headerSideView = headerSideView;
    this.listView1 = listView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphabeticalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlphabeticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alphabetical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlphabeticalListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.headerSideView;
      LinearLayout headerSideView = ViewBindings.findChildViewById(rootView, id);
      if (headerSideView == null) {
        break missingId;
      }

      id = R.id.listView1;
      // Example: a root with headerSideView but no listView1 passes the first check, sets id to
      // listView1 and breaks here. The message below then names listView1.
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      return new AlphabeticalListBinding((RelativeLayout) rootView, headerSideView, listView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
