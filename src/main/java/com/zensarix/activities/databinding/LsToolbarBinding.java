/*
 * Binds the ls_toolbar layout, whose root is a Toolbar, exposing the root twice (as root and as
 * toolbar) plus a title TextView inside it. inflate creates a detached view, optionally attaches
 * it, and passes it to bind. bind casts the root first, then looks up the title by ID and throws
 * naming that ID when it is absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

public final class LsToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private LsToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps attachment under the attachToParent flag; the parent here only
    // provides layout params.
    View root = inflater.inflate(R.layout.ls_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsToolbarBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root that is not a Toolbar throws ClassCastException
    // ahead of any missing-view check; toolbar and rootView are the same object.
    Toolbar toolbar = (Toolbar) rootView;

    int id;
    // With only one required child, the labeled block exits either to the constructor or to the
    // missing-ID error for tv_toolbar_title.
    missingId: {
      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new LsToolbarBinding((Toolbar) rootView, toolbar, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
