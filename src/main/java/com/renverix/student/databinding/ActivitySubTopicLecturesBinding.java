/*
 * A typed binding for activity_sub_topic_lectures that exposes the toolbar and the lecture list,
 * so callers need no findViewById. Static factories either inflate the layout or wrap a view
 * already inflated from it, using DataBindingUtil's default component when none is given. Every
 * path ends in a ViewDataBinding helper keyed by the layout id, and its result is cast to this
 * type.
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

import com.renverix.student.R;

public abstract class ActivitySubTopicLecturesBinding extends ViewDataBinding {
  /**
   * The list view with id rv_topic_lectures; it is set once in the constructor and never replaced.
   */
  @NonNull
  public final RecyclerView rvTopicLectures;

  @NonNull
  public final Toolbar tlSub;

  /**
   * Views arrive list first and toolbar second; the concrete subclass must pass its slots in this
   * order, because the parameter types differ.
   */
  protected ActivitySubTopicLecturesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvTopicLectures, Toolbar tlSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTopicLectures = rvTopicLectures;
    this.tlSub = tlSub;
  }

  @NonNull
  public static ActivitySubTopicLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubTopicLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySubTopicLecturesBinding>inflateInternal(inflater, R.layout.activity_sub_topic_lectures, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubTopicLecturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubTopicLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySubTopicLecturesBinding>inflateInternal(inflater, R.layout.activity_sub_topic_lectures, null, false, component);
  }

  /**
   * Wraps an existing view from this layout rather than inflating a new one.
   */
  public static ActivitySubTopicLecturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubTopicLecturesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySubTopicLecturesBinding)bind(component, view, R.layout.activity_sub_topic_lectures);
  }
}
