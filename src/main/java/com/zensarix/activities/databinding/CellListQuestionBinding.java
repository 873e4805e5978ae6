/*
 * Holds typed references to the cell_list_question layout, a LinearLayout root containing a
 * RadioGroup of answers and a FontTextView for the question. Either inflate overload creates the
 * layout and hands its root to bind. bind looks up both children by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

public final class CellListQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgAnswers;

  @NonNull
  public final FontTextView tvQuestion;

  private CellListQuestionBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgAnswers,
      @NonNull FontTextView tvQuestion) {
    this.rootView = rootView;
    this.rgAnswers = rgAnswers;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellListQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from that container, while
    // attaching is left to attachToParent; a true flag needs a non-null parent, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.cell_list_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rgAnswers;
      RadioGroup rgAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rgAnswers == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      FontTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new CellListQuestionBinding((LinearLayout) rootView, rgAnswers, tvQuestion);
    }
    // id still holds the lookup that failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
