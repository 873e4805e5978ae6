/*
 * Concrete binding for the message entry fragment layout, which locates its views and runs the
 * data binding dirty-flag cycle. The static table maps each view id to a slot; mapBindings walks
 * the root's view tree and fills an array of 13 slots, with slot 0 for the root. The private
 * constructor casts each slot and passes the views up, then tags the root and marks it for a first
 * rebind. No variables or observable fields are bound, so executeBindings only clears mDirtyFlags,
 * which invalidateAll sets and hasPendingBindings reads.
 */
package com.zensarix.healthpass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zensarix.healthpass.R;

public class HealthPassMessageEntryFragmentBindingImpl extends HealthPassMessageEntryFragmentBinding {

    /**
     * Null because there are no included layouts for mapBindings to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 come from this table; slot 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toggle_text, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.type_icon_frame, 3);
        sViewsWithIds.put(R.id.type_icon, 4);
        sViewsWithIds.put(R.id.tip_type_display_name, 5);
        sViewsWithIds.put(R.id.pin_icon, 6);
        sViewsWithIds.put(R.id.address_text_clickable_area, 7);
        sViewsWithIds.put(R.id.address_text, 8);
        sViewsWithIds.put(R.id.dotted_line, 9);
        sViewsWithIds.put(R.id.text_entry_container_card, 10);
        sViewsWithIds.put(R.id.text_entry_container, 11);
        sViewsWithIds.put(R.id.loader, 12);
    }
    // -1 marks every binding as dirty
    private long mDirtyFlags = -1L;

    public HealthPassMessageEntryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus twelve ids; for example R.id.loader maps to 12, so the
        // LsLoadingSpheres view lands in bindings[12].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HealthPassMessageEntryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order, so bindings[8]
        // comes first as addressText; a field count of 0 matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (com.dorralio.nxtenterprise.customviews.compoundui.LsToggleTextReversed) bindings[1]
            , (com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.dorralio.nxtenterprise.customviews.baseui.RoundedView) bindings[3]
            );
        this.tipMessageEntryParent.setTag(null);
        // Records this binding on the root view so the library can later find it from that view.
        setRootTag(root);
        // Runs last, after every field is set, so any rebind it schedules sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever used, so any nonzero value means a rebind is due.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it right away.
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
        // No variable is stored; every id, even an unknown one, reports true.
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
            // Only the flag is cleared, so hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
