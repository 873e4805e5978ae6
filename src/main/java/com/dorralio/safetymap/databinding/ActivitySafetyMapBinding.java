/*
 * Gives typed access to the activity_safety_map layout through the data binding library. Every
 * inflate and bind factory resolves to a ViewDataBinding helper keyed by
 * R.layout.activity_safety_map. The overloads without a component pass DataBindingUtil's default
 * component to their component-taking twins. The object they return exposes the layout's
 * frame_container view as a final field.
 */
package com.dorralio.safetymap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorralio.safetymap.R;

public abstract class ActivitySafetyMapBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view tree, so it always refers to the same
   * FrameLayout inside this binding's root.
   */
  @NonNull
  public final FrameLayout frameContainer;

  protected ActivitySafetyMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
  }

  @NonNull
  public static ActivitySafetyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated layout is added to root; with
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafetyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and creates the binding for it, so the caller gets
    // views and binding together.
    return ViewDataBinding.<ActivitySafetyMapBinding>inflateInternal(inflater, R.layout.activity_safety_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySafetyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafetyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<ActivitySafetyMapBinding>inflateInternal(inflater, R.layout.activity_safety_map, null, false, component);
  }

  @NonNull
  public static ActivitySafetyMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySafetyMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for this layout id being an ActivitySafetyMapBinding.
    return (ActivitySafetyMapBinding)bind(component, view, R.layout.activity_safety_map);
  }
}
