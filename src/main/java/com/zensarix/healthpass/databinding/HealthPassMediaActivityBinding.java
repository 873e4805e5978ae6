/*
 * Gives typed access to the photo view and the video view of the health_pass_media_activity
 * layout. Its inflate and bind factories all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind on that single layout id. The two final view fields are filled only through
 * the protected constructor, which a concrete subclass calls once it has located both views.
 */
package com.zensarix.healthpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.zensarix.healthpass.R;

public abstract class HealthPassMediaActivityBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivPhoto;

  @NonNull
  public final VideoView videoView;

  protected HealthPassMediaActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PhotoView ivPhoto, VideoView videoView) {
    // The base class has to be initialised first because it keeps the root view and the binding
    // component that the factories pass in.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.videoView = videoView;
  }

  @NonNull
  public static HealthPassMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which can be null if none was
    // ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthPassMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not yet added to it.
    return ViewDataBinding.<HealthPassMediaActivityBinding>inflateInternal(inflater, R.layout.health_pass_media_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HealthPassMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HealthPassMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated view has no parent layout parameters until the caller
    // attaches it somewhere.
    return ViewDataBinding.<HealthPassMediaActivityBinding>inflateInternal(inflater, R.layout.health_pass_media_activity, null, false, component);
  }

  public static HealthPassMediaActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HealthPassMediaActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated health_pass_media_activity layout; the
    // cast narrows the library's generic binding.
    return (HealthPassMediaActivityBinding)bind(component, view, R.layout.health_pass_media_activity);
  }
}
