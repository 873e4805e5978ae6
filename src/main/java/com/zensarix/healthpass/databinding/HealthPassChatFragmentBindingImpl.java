/*
 * Resolves the views of health_pass_chat_fragment into the parent's fields for a layout with no
 * variables or expressions. The static id table sets each view's slot, and mapBindings fills a
 * 12-entry array from the inflated tree, with the ConstraintLayout root at slot 0. The dirty flag
 * only marks that a binding pass is pending until executeBindings clears it.
 */
package com.zensarix.healthpass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zensarix.healthpass.R;

public class HealthPassChatFragmentBindingImpl extends HealthPassChatFragmentBinding {

  /**
   * Null because no other bound layouts are included.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot numbers, not parameter order, decide where each view lands; slot 0 is reserved for the
    // root.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.layout_address, 2);
    sViewsWithIds.put(R.id.tv_display_name, 3);
    sViewsWithIds.put(R.id.iv_pin, 4);
    sViewsWithIds.put(R.id.tv_address, 5);
    sViewsWithIds.put(R.id.rv_chat, 6);
    sViewsWithIds.put(R.id.layout_user_input, 7);
    sViewsWithIds.put(R.id.et_input_chat, 8);
    sViewsWithIds.put(R.id.btn_send_chat, 9);
    sViewsWithIds.put(R.id.attachment_recycler, 10);
    sViewsWithIds.put(R.id.progressBar, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public HealthPassChatFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private HealthPassChatFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are cast to the parent's parameter types; for example, R.id.btn_send_chat is slot 9
    // and becomes btnSendChat, and a view of another type throws ClassCastException.
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[10]
      , (com.google.android.material.button.MaterialButton) bindings[9]
      , (android.widget.EditText) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (com.google.android.material.card.MaterialCardView) bindings[7]
      , (android.widget.ProgressBar) bindings[11]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the tag that mapBindings read to place the root.
    this.mboundView0.setTag(null);
    // Registers this binding on the root so that DataBindingUtil.getBinding(root) returns it.
    setRootTag(root);
    // Sets the pending flag and schedules the first pass through requestRebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // No variables exist, so the id and value are ignored and true is returned for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
