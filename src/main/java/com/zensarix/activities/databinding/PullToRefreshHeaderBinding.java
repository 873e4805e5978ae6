package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensarix.activities.R;

/**
 * A view binding class for the layout file {@code /pull_to_refresh_header}.
 */
public final class PullToRefreshHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView. The root RelativeLayout is exposed under this name as
     * well.
     */
    @NonNull
    public final RelativeLayout pullToRefreshHeader;

    @NonNull
    public final ImageView pullToRefreshImage;

    @NonNull
    public final ProgressBar pullToRefreshProgress;

    @NonNull
    public final TextView pullToRefreshText;

    @NonNull
    public final TextView pullToRefreshUpdatedAt;

    private PullToRefreshHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout pullToRefreshHeader, @NonNull ImageView pullToRefreshImage,
            @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView pullToRefreshText,
            @NonNull TextView pullToRefreshUpdatedAt) {
        this.rootView = rootView;
        this.pullToRefreshHeader = pullToRefreshHeader;
        this.pullToRefreshImage = pullToRefreshImage;
        this.pullToRefreshProgress = pullToRefreshProgress;
        this.pullToRefreshText = pullToRefreshText;
        this.pullToRefreshUpdatedAt = pullToRefreshUpdatedAt;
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
    public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is done by addView below, so
        // the view is added exactly once.
        final View rootView = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds {@code rootView} to a new instance of {@link PullToRefreshHeaderBinding}
     * with existing views mapped to its fields.
     *
     * @param rootView The root of the corresponding layout
     * @return A new instance of this view binding
     */
    @NonNull
    public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so after a break it names the first view that was not
        // found.
        int id;

        // The root itself serves as pullToRefreshHeader. This cast runs before any lookup, so a
        // root of another type throws ClassCastException before a missing view could be reported.
        RelativeLayout pullToRefreshHeader = (RelativeLayout) rootView;

        // Any null lookup breaks out of this block. Only a complete set of views reaches the
        // return.
        missingId: {
            id = R.id.pull_to_refresh_image;
            ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshImage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_progress;
            // The result is cast to ProgressBar on assignment, so a view with this ID of another
            // type throws ClassCastException.
            ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshProgress == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_text;
            TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshText == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_updated_at;
            TextView pullToRefreshUpdatedAt = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshUpdatedAt == null) {
                break missingId;
            }

            return new PullToRefreshHeaderBinding((RelativeLayout) rootView, pullToRefreshHeader,
                    pullToRefreshImage, pullToRefreshProgress, pullToRefreshText,
                    pullToRefreshUpdatedAt);
        }

        // Reached only after a break. The message carries the resource name of the missing ID, in
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
