/*
 * Wraps a health_pass_chat_center_system view tree. The constructor maps the root and the two text
 * views with ids into the base class, then marks the binding dirty, which requests one rebind.
 * Because nothing is bound to data, executeBindings only clears the dirty flag.
 */
package com.zensarix.healthpass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zensarix.healthpass.R;

/**
 * Binding of the health_pass_chat_center_system layout. Declares no variables and observes no fields; it maps the view
 * ids to the fields of the base class.
 */
public class HealthPassChatCenterSystemBindingImpl extends HealthPassChatCenterSystemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root view, so the ids run from 1 to 2.
        sViewsWithIds.put(R.id.tv_chat_text, 1);
        sViewsWithIds.put(R.id.tv_chat_time, 2);
    }
    @NonNull
    private final View mboundView0;
    // -1 marks every binding as dirty
    private long mDirtyFlags = -1L;

    public HealthPassChatCenterSystemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in slot 0, and the chat text and chat time views in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HealthPassChatCenterSystemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given in sViewsWithIds, so the two must change
        // together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView) bindings[2]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit in place of the initial -1; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still due, and only executeBindings sets it back
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
