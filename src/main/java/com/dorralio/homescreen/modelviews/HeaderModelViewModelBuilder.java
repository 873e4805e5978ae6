/*
 * Declares the chained setters for a section-header list model: the title, given as text, as a
 * string resource or as a plurals resource, plus ids, span override and lifecycle listeners. Each
 * method returns the builder so calls can be chained.
 */
package com.dorralio.homescreen.modelviews;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface HeaderModelViewModelBuilder {
    /**
     * The title of the section header
     */
    HeaderModelViewModelBuilder title(CharSequence titleText);

    /**
     * stringRes is an Android string resource id; the next overload also fills that string's
     * format placeholders with formatArgs.
     */
    HeaderModelViewModelBuilder title(int stringRes);

    HeaderModelViewModelBuilder title(int stringRes,
            Object... formatArgs);

    /**
     * quantity selects the plural form from pluralRes, and formatArgs fill its placeholders.
     */
    HeaderModelViewModelBuilder titleQuantityRes(int pluralRes,
            int quantity, Object... formatArgs);

    HeaderModelViewModelBuilder id(CharSequence key);

    HeaderModelViewModelBuilder id(CharSequence key, long secondaryId);

    HeaderModelViewModelBuilder id(long id);

    HeaderModelViewModelBuilder id(long id1, long id2);

    HeaderModelViewModelBuilder id(Number... ids);

    HeaderModelViewModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    HeaderModelViewModelBuilder id(CharSequence key,
            CharSequence... otherKeys);

    /**
     * The listeners name the concrete model and view classes, so callbacks get both without
     * casting.
     */
    HeaderModelViewModelBuilder onBind(
            OnModelBoundListener<HeaderModelViewModel_, HeaderModelView> listener);

    HeaderModelViewModelBuilder onUnbind(
            OnModelUnboundListener<HeaderModelViewModel_, HeaderModelView> listener);

    HeaderModelViewModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<HeaderModelViewModel_, HeaderModelView> listener);

    HeaderModelViewModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<HeaderModelViewModel_, HeaderModelView> listener);
}
