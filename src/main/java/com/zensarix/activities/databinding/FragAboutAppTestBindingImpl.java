/*
 * Concrete binding for frag_about_app_test. The constructor has mapBindings collect 29 views of
 * the inflated tree into an array indexed through sViewsWithIds, with slot 0 holding the
 * ScrollView root. It then casts each slot into the matching parameter of the
 * FragAboutAppTestBinding constructor and schedules one binding pass. The layout has no variables
 * or observed fields, so the dirty flags only record whether that pass has run yet.
 */
package com.zensarix.activities.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zensarix.activities.R;

public class FragAboutAppTestBindingImpl extends FragAboutAppTestBinding {

    /**
     * There are no included layouts, so mapBindings receives null and maps only plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Entries 1 to 28 plus root slot 0 give
     * the size 29 passed to mapBindings. For example, R.id.bClearLocations maps to 14, and
     * bindings[14] becomes the first view argument to super.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tvVersion, 2);
        sViewsWithIds.put(R.id.tvBuild, 3);
        sViewsWithIds.put(R.id.tvTitleServerVersion, 4);
        sViewsWithIds.put(R.id.tvServerVersion, 5);
        sViewsWithIds.put(R.id.tvAgency, 6);
        sViewsWithIds.put(R.id.tvTitleMaps, 7);
        sViewsWithIds.put(R.id.tvMaps, 8);
        sViewsWithIds.put(R.id.tvTitleServer, 9);
        sViewsWithIds.put(R.id.tvServer, 10);
        sViewsWithIds.put(R.id.bViewLocations, 11);
        sViewsWithIds.put(R.id.bMapLocations, 12);
        sViewsWithIds.put(R.id.bSendLocations, 13);
        sViewsWithIds.put(R.id.bClearLocations, 14);
        sViewsWithIds.put(R.id.bRequestLocation, 15);
        sViewsWithIds.put(R.id.btn_throw_exception, 16);
        sViewsWithIds.put(R.id.rgRequestType, 17);
        sViewsWithIds.put(R.id.rbFused, 18);
        sViewsWithIds.put(R.id.rbGps, 19);
        sViewsWithIds.put(R.id.rbNetwork, 20);
        sViewsWithIds.put(R.id.rbPassive, 21);
        sViewsWithIds.put(R.id.tvTerms, 22);
        sViewsWithIds.put(R.id.tvPolicy, 23);
        sViewsWithIds.put(R.id.tvMostRecentOsPermission, 24);
        sViewsWithIds.put(R.id.tvPushNotificationPermission, 25);
        sViewsWithIds.put(R.id.tvLocationAccessPermission, 26);
        sViewsWithIds.put(R.id.tvVLastLocationPermission, 27);
        sViewsWithIds.put(R.id.bottomView, 28);
    }
    /**
     * The ScrollView root, kept privately so the constructor can reset its tag.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks root and fills a 29-element array, using sViewsWithIds to decide which
     * index each view id occupies.
     */
    public FragAboutAppTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the super constructor's parameter order, not the array order. That is why
     * bClearLocations comes from slot 14, then bMapLocations from slot 12. The 0 is the local
     * field count, meaning nothing is observed.
     */
    private FragAboutAppTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (android.widget.Button) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioGroup) bindings[17]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[6]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[3]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[26]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[8]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[25]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[10]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[7]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[9]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[4]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[27]
            , (com.zensarix.view.custom.CustomTypefaceText) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root view's tag. setRootTag then stores this binding on root, so a later
        // lookup on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the first pass as pending and schedules it, so hasPendingBindings is true right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this monitor because hasPendingBindings and executeBindings read or clear the
        // same field, possibly from another thread.
        synchronized(this) {
                // Only bit 0 is ever used by this binding, so setting it alone is enough to mark a
                // full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction or invalidateAll until executeBindings resets the flags
        // to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any id is accepted, nothing is stored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed field exists, so no change ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because there are no expressions to evaluate.
            // Afterwards, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // all flags start dirty until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
