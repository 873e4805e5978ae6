package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

/**
 * A view binding class for the layout file {@code /question_radio_buttons}.
 */
public final class QuestionRadioButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup answersRadioGroup;

    @NonNull
    public final TextView question;

    private QuestionRadioButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull RadioGroup answersRadioGroup, @NonNull TextView question) {
        this.rootView = rootView;
        this.answersRadioGroup = answersRadioGroup;
        this.question = question;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new instance of this view binding.
     *
     * @param inflater The LayoutInflater instance
     *
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static QuestionRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new instance of this view binding.
     *
     * @param inflater The LayoutInflater instance
     * @param parent the parent widget
     * @param attachToParent whether the inflated layout should be attached to the
     *     parent widget (if applicable)
     * @return A new instance of this view binding
     */
    @NonNull
    public static QuestionRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is done by addView below, so
        // the view is added exactly once.
        final View rootView = inflater.inflate(R.layout.question_radio_buttons, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds {@code rootView} to a new instance of {@link QuestionRadioButtonsBinding}
     * with existing views mapped to its fields.
     *
     * @param rootView The root of the corresponding layout
     * @return A new instance of this view binding
     */
    @NonNull
    public static QuestionRadioButtonsBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so after a break it names the first view that was not
        // found.
        int id;

        // Any null lookup breaks out of this block. Only a complete set of views reaches the
        // return.
        missingId: {
            id = R.id.answers_radio_group;
            // The result is cast to RadioGroup on assignment, so a view with this ID of another
            // type throws ClassCastException.
            RadioGroup answersRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (answersRadioGroup == null) {
                break missingId;
            }

            id = R.id.question;
            TextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new QuestionRadioButtonsBinding((LinearLayout) rootView, answersRadioGroup,
                    question);
        }

        // Reached only after a break. The message carries the resource name of the missing ID, in
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
