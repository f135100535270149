/*
 * A typed binding for the activity_bottom layout, reached through static factories that either
 * inflate the layout or wrap a view that is already inflated. The shorter overloads fetch
 * DataBindingUtil's default component and forward it to the deprecated overloads. Those hand the
 * layout id to ViewDataBinding's inflate or bind helper, which builds the concrete subclass for
 * that id, and the cast narrows the result to this type. The only exposed member is the included
 * drawer layout.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renverix.student.R;

public abstract class ActivityBottomBinding extends ViewDataBinding {
  /**
   * Holds the binding of the layout included under id drawer rather than its root view, so the
   * drawer's own views are reached through this object's fields.
   */
  @NonNull
  public final ActivityMainBinding drawer;

  protected ActivityBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityMainBinding drawer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawer = drawer;
  }

  @NonNull
  public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies the
    // layout params.
    return ViewDataBinding.<ActivityBottomBinding>inflateInternal(inflater, R.layout.activity_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBottomBinding>inflateInternal(inflater, R.layout.activity_bottom, null, false, component);
  }

  public static ActivityBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBottomBinding)bind(component, view, R.layout.activity_bottom);
  }
}
