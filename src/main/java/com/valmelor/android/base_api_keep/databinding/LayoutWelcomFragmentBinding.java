/*
 * Abstract data binding for layout_welcom_fragment that exposes its container FrameLayout. The
 * short inflate and bind overloads fill in DataBindingUtil's default component and delegate to
 * ViewDataBinding. Its mapper lookup, such as AppDataBinderMapper, then builds the concrete
 * LayoutWelcomFragmentBindingImpl.
 */
package com.valmelor.android.base_api_keep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.base_api_keep.R;

public abstract class LayoutWelcomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * LayoutWelcomFragmentBindingImpl passes 0.
   */
  protected LayoutWelcomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static LayoutWelcomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWelcomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWelcomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view bindings in this module, attaching is left to inflateInternal, which
    // receives attachToRoot directly.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_welcom_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutWelcomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_welcom_fragment, null, false, component);
  }

  public static LayoutWelcomFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWelcomFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Whatever the mapper builds for the view is cast here; AppDataBinderMapper throws rather than
    // return a binding when the root tag does not match.
    return (LayoutWelcomFragmentBinding)ViewDataBinding.bind(component, view, R.layout.layout_welcom_fragment);
  }
}
