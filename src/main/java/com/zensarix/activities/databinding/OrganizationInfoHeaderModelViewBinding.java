package com.zensarix.activities.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zensarix.activities.R;

/**
 * A view binding class for the layout file {@code /organization_info_header_model_view}.
 */
public final class OrganizationInfoHeaderModelViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView. The root ConstraintLayout is exposed under this name as
     * well.
     */
    @NonNull
    public final ConstraintLayout clHeaderParent;

    @NonNull
    public final ImageView mcvOrgLogo;

    @NonNull
    public final MaterialCardView mcvOrgLogoWrapper;

    @NonNull
    public final TextView tvCartelName;

    @NonNull
    public final TextView tvOrgName;

    private OrganizationInfoHeaderModelViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHeaderParent, @NonNull ImageView mcvOrgLogo,
            @NonNull MaterialCardView mcvOrgLogoWrapper, @NonNull TextView tvCartelName,
            @NonNull TextView tvOrgName) {
        this.rootView = rootView;
        this.clHeaderParent = clHeaderParent;
        this.mcvOrgLogo = mcvOrgLogo;
        this.mcvOrgLogoWrapper = mcvOrgLogoWrapper;
        this.tvCartelName = tvCartelName;
        this.tvOrgName = tvOrgName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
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
    public static OrganizationInfoHeaderModelViewBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static OrganizationInfoHeaderModelViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is done by addView below, so
        // the view is added exactly once.
        final View rootView = inflater.inflate(R.layout.organization_info_header_model_view, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds {@code rootView} to a new instance of {@link OrganizationInfoHeaderModelViewBinding}
     * with existing views mapped to its fields.
     *
     * @param rootView The root of the corresponding layout
     * @return A new instance of this view binding
     */
    @NonNull
    public static OrganizationInfoHeaderModelViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so after a break it names the first view that was not
        // found.
        int id;

        // The root itself serves as clHeaderParent. This cast runs before any lookup, so a root of
        // another type throws ClassCastException before a missing view could be reported.
        ConstraintLayout clHeaderParent = (ConstraintLayout) rootView;

        // Any null lookup breaks out of this block. Only a complete set of views reaches the
        // return.
        missingId: {
            id = R.id.mcv_org_logo;
            ImageView mcvOrgLogo = ViewBindings.findChildViewById(rootView, id);
            if (mcvOrgLogo == null) {
                break missingId;
            }

            id = R.id.mcv_org_logo_wrapper;
            // The result is cast to MaterialCardView on assignment, so a view with this ID of
            // another type throws ClassCastException.
            MaterialCardView mcvOrgLogoWrapper = ViewBindings.findChildViewById(rootView, id);
            if (mcvOrgLogoWrapper == null) {
                break missingId;
            }

            id = R.id.tv_cartel_name;
            TextView tvCartelName = ViewBindings.findChildViewById(rootView, id);
            if (tvCartelName == null) {
                break missingId;
            }

            id = R.id.tv_org_name;
            TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrgName == null) {
                break missingId;
            }

            return new OrganizationInfoHeaderModelViewBinding((ConstraintLayout) rootView,
                    clHeaderParent, mcvOrgLogo, mcvOrgLogoWrapper, tvCartelName, tvOrgName);
        }

        // Reached only after a break. The message carries the resource name of the missing ID, in
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
