package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

/**
 * A view binding class for the layout file {@code /profile_header}.
 */
public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView headerTitle;

    private ProfileHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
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
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is done by addView below, so
        // the view is added exactly once.
        final View rootView = inflater.inflate(R.layout.profile_header, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds {@code rootView} to a new instance of {@link ProfileHeaderBinding}
     * with existing views mapped to its fields.
     *
     * @param rootView The root of the corresponding layout
     * @return A new instance of this view binding
     */
    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup, so the exception below can name it.
        int id;

        // A null lookup breaks out of this block and ends in the exception.
        missingId: {
            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here.
            return new ProfileHeaderBinding((FrameLayout) rootView, headerTitle);
        }

        // Reached only when header_title is missing. The message gives its resource name in
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
