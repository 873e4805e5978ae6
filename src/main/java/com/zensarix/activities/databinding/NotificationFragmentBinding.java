package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zensarix.activities.R;

/**
 * A view binding class for the layout file {@code /notification_fragment}.
 */
public final class NotificationFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView settingBody1;

    @NonNull
    public final TextView settingBody2;

    @NonNull
    public final TextView settingTitle;

    @NonNull
    public final SwitchMaterial settingsToggle;

    @NonNull
    public final TextView toggleText;

    private NotificationFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView settingBody1, @NonNull TextView settingBody2,
            @NonNull TextView settingTitle, @NonNull SwitchMaterial settingsToggle,
            @NonNull TextView toggleText) {
        this.rootView = rootView;
        this.settingBody1 = settingBody1;
        this.settingBody2 = settingBody2;
        this.settingTitle = settingTitle;
        this.settingsToggle = settingsToggle;
        this.toggleText = toggleText;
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
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static NotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is done by addView below, so
        // the view is added exactly once.
        final View rootView = inflater.inflate(R.layout.notification_fragment, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds {@code rootView} to a new instance of {@link NotificationFragmentBinding}
     * with existing views mapped to its fields.
     *
     * @param rootView The root of the corresponding layout
     * @return A new instance of this view binding
     */
    @NonNull
    public static NotificationFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so after a break it names the first view that was not
        // found.
        int id;

        // Any null lookup breaks out of this block. Only a complete set of views reaches the
        // return.
        missingId: {
            id = R.id.setting_body1;
            TextView settingBody1 = ViewBindings.findChildViewById(rootView, id);
            if (settingBody1 == null) {
                break missingId;
            }

            id = R.id.setting_body2;
            TextView settingBody2 = ViewBindings.findChildViewById(rootView, id);
            if (settingBody2 == null) {
                break missingId;
            }

            id = R.id.setting_title;
            TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingTitle == null) {
                break missingId;
            }

            id = R.id.settings_toggle;
            // The lookup result is cast to SwitchMaterial on assignment, so a view with this ID of
            // another type throws ClassCastException.
            SwitchMaterial settingsToggle = ViewBindings.findChildViewById(rootView, id);
            if (settingsToggle == null) {
                break missingId;
            }

            id = R.id.toggle_text;
            TextView toggleText = ViewBindings.findChildViewById(rootView, id);
            if (toggleText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new NotificationFragmentBinding((LinearLayout) rootView, settingBody1, settingBody2,
                    settingTitle, settingsToggle, toggleText);
        }

        // Reached only after a break. The message carries the resource name of the missing ID, in
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
