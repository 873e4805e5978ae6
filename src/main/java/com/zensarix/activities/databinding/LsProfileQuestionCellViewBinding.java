/*
 * Binds the ls_profile_question_cell_view layout, rooted at a LinearLayout, to five children: an
 * answer container, an arrow, answer and title texts, and a ViewAnimator of answers. inflate
 * produces a detached view, attaches it only on request, and defers to bind. bind resolves each
 * child by ID in declaration order. If any is absent, it throws a NullPointerException naming the
 * first missing resource, so a caller never receives a partly filled binding.
 */
package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.FontTextView;

/**
 * Instances exist only through bind, so every public field is non-null and fixed for the binding's
 * lifetime.
 */
public final class LsProfileQuestionCellViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAnswerContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final FontTextView tvAnswer;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final ViewAnimator vaAnswers;

  private LsProfileQuestionCellViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAnswerContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull FontTextView tvAnswer, @NonNull FontTextView tvTitle,
      @NonNull ViewAnimator vaAnswers) {
    this.rootView = rootView;
    this.flAnswerContainer = flAnswerContainer;
    this.ivArrow = ivArrow;
    this.tvAnswer = tvAnswer;
    this.tvTitle = tvTitle;
    this.vaAnswers = vaAnswers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LsProfileQuestionCellViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LsProfileQuestionCellViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so a non-null parent contributes only layout params; the
    // attachToParent flag is honoured by addView below.
    View root = inflater.inflate(R.layout.ls_profile_question_cell_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LsProfileQuestionCellViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor, and id still holds the ID of the lookup that
    // failed.
    missingId: {
      id = R.id.flAnswerContainer;
      FrameLayout flAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAnswerContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      FontTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vaAnswers is checked last, so when only it is missing, the four views found before it are
      // dropped and the message names vaAnswers.
      id = R.id.vaAnswers;
      ViewAnimator vaAnswers = ViewBindings.findChildViewById(rootView, id);
      if (vaAnswers == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all five lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new LsProfileQuestionCellViewBinding((LinearLayout) rootView, flAnswerContainer,
          ivArrow, tvAnswer, tvTitle, vaAnswers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
