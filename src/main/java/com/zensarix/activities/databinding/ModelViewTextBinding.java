package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensarix.activities.R;

/**
 * A view binding class for the layout file {@code /model_view_text}.
 */
public final class ModelViewTextBinding implements ViewBinding {
    /**
     * The layout consists of this single TextView, so it is both the root and tvItemText.
     */
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvItemText;

    private ModelViewTextBinding(@NonNull TextView rootView, @NonNull TextView tvItemText
    ) {
        this.rootView = rootView;
        this.tvItemText = tvItemText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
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
    public static ModelViewTextBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ModelViewTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens separately below, and
        // then parent must not be null.
        final View rootView = inflater.inflate(R.layout.model_view_text, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds {@code rootView} to a new instance of {@link ModelViewTextBinding}.
     *
     * @param rootView The root of the corresponding layout
     * @return A new instance of this view binding
     */
    @NonNull
    public static ModelViewTextBinding bind(@NonNull View rootView) {
        // NonNull is not enforced at runtime, so a null root is rejected here before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields get the same object. A root that is not a TextView throws
        // ClassCastException.
        return new ModelViewTextBinding((TextView) rootView, (TextView) rootView);
    }
}
