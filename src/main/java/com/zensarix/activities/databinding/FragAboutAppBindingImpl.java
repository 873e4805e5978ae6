/*
 * Concrete binding for frag_about_app that resolves every view once at construction and then does
 * no data-binding work. The public constructor has mapBindings walk the root into a 15-slot array,
 * using sViewsWithIds to place each id's view at its slot. The private constructor casts those
 * slots into the superclass fields. Dirty flags track pending bindings, but executeBindings only
 * clears them, since nothing here reads a variable or an observed field.
 */
package com.zensarix.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zensarix.activities.R;

public class FragAboutAppBindingImpl extends FragAboutAppBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root ScrollView and the ids take slots 1 through 14, which is why
        // mapBindings is asked for 15 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tvVersion, 2);
        sViewsWithIds.put(R.id.tvBuild, 3);
        sViewsWithIds.put(R.id.tvTitleServerVersion, 4);
        sViewsWithIds.put(R.id.tvServerVersion, 5);
        sViewsWithIds.put(R.id.tvAgency, 6);
        sViewsWithIds.put(R.id.tvTitleMaps, 7);
        sViewsWithIds.put(R.id.tvMaps, 8);
        sViewsWithIds.put(R.id.tvTerms, 9);
        sViewsWithIds.put(R.id.tvPolicy, 10);
        sViewsWithIds.put(R.id.tvMostRecentOsPermission, 11);
        sViewsWithIds.put(R.id.tvPushNotificationPermission, 12);
        sViewsWithIds.put(R.id.tvLocationAccessPermission, 13);
        sViewsWithIds.put(R.id.tvVLastLocationPermission, 14);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragAboutAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragAboutAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that sViewsWithIds gave the matching id; for example, tvAgency
        // reads bindings[6] because R.id.tvAgency maps to 6. Using another slot would bind the
        // wrong view or fail its cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[6]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[3]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[13]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[8]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[12]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[7]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[4]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[14]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears any tag left on the root ScrollView before setRootTag stores this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag set here; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock pairs with invalidateAll and hasPendingBindings, which write and
        // read the flags under the same monitor.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // All bits set: everything is dirty until the first binding pass.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
