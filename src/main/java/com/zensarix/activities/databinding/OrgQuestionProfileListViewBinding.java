package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

/**
 * A view binding class for the layout file {@code /org_question_profile_list_view}.
 */
public final class OrgQuestionProfileListViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout editTextContainer;

    @NonNull
    public final TextView question;

    @NonNull
    public final LinearLayout questionsContainer;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final RelativeLayout textContainer;

    private OrgQuestionProfileListViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout editTextContainer, @NonNull TextView question,
            @NonNull LinearLayout questionsContainer, @NonNull Spinner spinner,
            @NonNull RelativeLayout textContainer) {
        this.rootView = rootView;
        this.editTextContainer = editTextContainer;
        this.question = question;
        this.questionsContainer = questionsContainer;
        this.spinner = spinner;
        this.textContainer = textContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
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
    public static OrgQuestionProfileListViewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static OrgQuestionProfileListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is done by addView below, so
        // the view is added exactly once.
        final View rootView = inflater.inflate(R.layout.org_question_profile_list_view, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds {@code rootView} to a new instance of {@link OrgQuestionProfileListViewBinding}
     * with existing views mapped to its fields.
     *
     * @param rootView The root of the corresponding layout
     * @return A new instance of this view binding
     */
    @NonNull
    public static OrgQuestionProfileListViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so after a break it names the first view that was not
        // found.
        int id;

        // Any null lookup breaks out of this block. Only a complete set of views reaches the
        // return.
        missingId: {
            // Lookups run in this order, so when several views are missing, only the first one
            // here is reported.
            id = R.id.editTextContainer;
            LinearLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (editTextContainer == null) {
                break missingId;
            }

            id = R.id.question;
            TextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            id = R.id.questions_container;
            LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionsContainer == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.text_container;
            // This is a child RelativeLayout found by its own ID, distinct from the root even
            // though the type matches.
            RelativeLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new OrgQuestionProfileListViewBinding((RelativeLayout) rootView, editTextContainer,
                    question, questionsContainer, spinner, textContainer);
        }

        // Reached only after a break. The message carries the resource name of the missing ID, in
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
