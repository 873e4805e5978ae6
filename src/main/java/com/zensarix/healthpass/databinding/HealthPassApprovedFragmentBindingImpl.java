/*
 * Resolves the views of health_pass_approved_fragment and tracks rebinding for a layout that
 * declares no variables or expressions. A static table gives each view id a slot, and mapBindings
 * fills an array from the inflated tree. The constructor hands the slots to the parent as typed
 * views. The dirty flag only records that a pass is pending until executeBindings clears it.
 */
package com.zensarix.healthpass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zensarix.healthpass.R;

public class HealthPassApprovedFragmentBindingImpl extends HealthPassApprovedFragmentBinding {

  /**
   * Null because the layout includes no other bound layouts.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 11 come from this table and slot 0 is the root, hence the array size of 12 passed
   * to mapBindings.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.loader, 1);
    sViewsWithIds.put(R.id.layout_parent_container, 2);
    sViewsWithIds.put(R.id.iv_submitted_background, 3);
    sViewsWithIds.put(R.id.btn_back_to_home, 4);
    sViewsWithIds.put(R.id.btn_chat, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.submitted_icon_card, 7);
    sViewsWithIds.put(R.id.submitted_icon, 8);
    sViewsWithIds.put(R.id.tv_submitted_name, 9);
    sViewsWithIds.put(R.id.tv_submitted_status, 10);
    sViewsWithIds.put(R.id.tv_date, 11);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public HealthPassApprovedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private HealthPassApprovedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the view type the parent expects; for example, R.id.tv_date maps to
    // slot 11 and becomes tvDate, and a view of another type throws ClassCastException.
    super(bindingComponent, root, 0
      , (com.dorralio.nxtenterprise.customviews.baseui.LsButton) bindings[4]
      , (com.dorralio.nxtenterprise.customviews.baseui.LsButton) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (com.dorralio.nxtenterprise.customviews.baseui.RoundedView) bindings[7]
      , (com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (com.google.android.material.button.MaterialButton) bindings[10]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag, which mapBindings read when filling slot 0.
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that DataBindingUtil.getBinding(root) finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used; any non-zero value keeps hasPendingBindings true until
        // executeBindings runs.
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
    // No variables are declared, so every id is accepted and the value is dropped.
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
      // With nothing to bind, clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
