package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;
import com.zensarix.view.custom.LsButton;

/**
 * A view binding class for the layout file {@code /questions_activity}.
 */
public final class QuestionsActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout questionsContainer;

    @NonNull
    public final LsButton save;

    @NonNull
    public final ScrollView scrollView;

    private QuestionsActivityBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout questionsContainer, @NonNull LsButton save,
            @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.questionsContainer = questionsContainer;
        this.save = save;
        this.scrollView = scrollView;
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
    public static QuestionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes get no parent to build layout
        // parameters from, and nothing is attached.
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
    public static QuestionsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is done by addView below, so
        // the view is added exactly once.
        final View rootView = inflater.inflate(R.layout.questions_activity, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds {@code rootView} to a new instance of {@link QuestionsActivityBinding}
     * with existing views mapped to its fields.
     *
     * @param rootView The root of the corresponding layout
     * @return A new instance of this view binding
     */
    @NonNull
    public static QuestionsActivityBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so after a break it names the first view that was not
        // found.
        int id;

        // Any null lookup breaks out of this block. Only a complete set of views reaches the
        // return.
        missingId: {
            id = R.id.questions_container;
            LinearLayout questionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionsContainer == null) {
                break missingId;
            }

            id = R.id.save;
            // The result is cast to LsButton on assignment, so a view with this ID of another type
            // throws ClassCastException.
            LsButton save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new QuestionsActivityBinding((LinearLayout) rootView, questionsContainer, save,
                    scrollView);
        }

        // Reached only after a break. The message carries the resource name of the missing ID, in
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
