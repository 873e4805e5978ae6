/*
 * Binds the cell_free_text_question layout: a LinearLayout root holding a question label and an
 * answer field. inflate builds the layout without attaching it, adds it to parent by hand when
 * asked, and calls bind. bind looks up etAnswer first and tvQuestion second and throws naming the
 * first one absent, so a returned binding always has both set.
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
import com.zensarix.view.custom.EditText.ZensaRixEditText;
import com.zensarix.view.custom.FontTextView;

public final class CellFreeTextQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZensaRixEditText etAnswer;

  /**
   * Must be the app's FontTextView or a subclass, the same type used for the bottom sheet title.
   */
  @NonNull
  public final FontTextView tvQuestion;

  private CellFreeTextQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ZensaRixEditText etAnswer, @NonNull FontTextView tvQuestion) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFreeTextQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_free_text_question, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFreeTextQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // etAnswer must be a ZensaRixEditText. A view of another type here fails with
      // ClassCastException.
      id = R.id.etAnswer;
      ZensaRixEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      // Checked only after etAnswer was found, so when both are absent the message names etAnswer.
      id = R.id.tvQuestion;
      FontTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CellFreeTextQuestionBinding((LinearLayout) rootView, etAnswer, tvQuestion);
    }
    // id holds the ID assigned just before the break, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
