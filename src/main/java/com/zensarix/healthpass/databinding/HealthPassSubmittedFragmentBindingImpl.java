/*
 * Concrete binding for the submitted fragment layout: it finds the views and runs the dirty-flag
 * cycle. The static table maps view ids to slots 1 to 10, mapBindings fills an 11-slot array with
 * the root in slot 0, and the private constructor casts each slot into the parent's fields. After
 * tagging the root it calls invalidateAll, which sets mDirtyFlags and requests a rebind. With no
 * variables or observed fields, executeBindings only clears the flag that hasPendingBindings
 * checks.
 */
package com.zensarix.healthpass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zensarix.healthpass.R;

public class HealthPassSubmittedFragmentBindingImpl extends HealthPassSubmittedFragmentBinding {

    /**
     * Null since mapBindings has no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The numbers are slots in the bindings array, not view ids; slot 0 stays reserved for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_submitted_background, 1);
        sViewsWithIds.put(R.id.loader, 2);
        sViewsWithIds.put(R.id.layout_parent_container, 3);
        sViewsWithIds.put(R.id.btn_back_to_home, 4);
        sViewsWithIds.put(R.id.btn_chat, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.submitted_icon_card, 7);
        sViewsWithIds.put(R.id.submitted_icon, 8);
        sViewsWithIds.put(R.id.tv_submitted_label, 9);
        sViewsWithIds.put(R.id.tv_submitted_description, 10);
    }
    // -1 marks every binding as dirty
    private long mDirtyFlags = -1L;

    public HealthPassSubmittedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus ten ids; R.id.loader maps to 2 here, so bindings[2] holds the
        // LsLoadingSpheres view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HealthPassSubmittedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so bindings[4] goes first as
        // btnBackToHome; a field count of 0 matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (com.dorralio.nxtenterprise.customviews.baseui.LsButton) bindings[4]
            , (com.dorralio.nxtenterprise.customviews.baseui.LsButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.dorralio.nxtenterprise.customviews.baseui.RoundedView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.tipSubmittedParent.setTag(null);
        // Stores this binding on the root so the library can retrieve it from that view later.
        setRootTag(root);
        // Comes after every field is assigned so a scheduled rebind never sees a partly built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Defers the work: the base class schedules executeBindings instead of calling it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id, including one it does not know.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, so hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
