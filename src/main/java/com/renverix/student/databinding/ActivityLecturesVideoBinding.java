/*
 * Declares the data-binding holder for the lectures video layout, exposing its app bar,
 * RecyclerView and toolbar as final fields that a concrete subclass fills in. Every inflate
 * overload routes to ViewDataBinding.inflateInternal with this layout id. Both bind overloads
 * route to ViewDataBinding.bind with the same id and cast the result. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renverix.student.R;

public abstract class ActivityLecturesVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar tlSub;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view references
   * arrive already resolved, so this constructor only stores them.
   */
  protected ActivityLecturesVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout2, RecyclerView rv, Toolbar tlSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout2 = appBarLayout2;
    this.rv = rv;
    this.tlSub = tlSub;
  }

  @NonNull
  public static ActivityLecturesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLecturesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLecturesVideoBinding>inflateInternal(inflater, R.layout.activity_lectures_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLecturesVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLecturesVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent;
    // use the overload that takes a root ViewGroup when those matter.
    return ViewDataBinding.<ActivityLecturesVideoBinding>inflateInternal(inflater, R.layout.activity_lectures_video, null, false, component);
  }

  public static ActivityLecturesVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLecturesVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLecturesVideoBinding)bind(component, view, R.layout.activity_lectures_video);
  }
}
