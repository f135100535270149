/*
 * Declares the typed view fields for the activity_topic_lectures data-binding layout and the
 * static entry points that create it; a concrete subclass fills the fields. Every inflate and bind
 * overload ends in ViewDataBinding, either through inflateInternal with the layout id or through
 * the protected bind(component, view, layoutId). The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renverix.student.R;

public abstract class ActivityTopicLecturesBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbTopicLectures;

  @NonNull
  public final RecyclerView rvSubTopics;

  @NonNull
  public final RecyclerView rvTopicLectures;

  @NonNull
  public final Toolbar tlSub;

  @NonNull
  public final TextView tvAllLectures;

  @NonNull
  public final TextView tvTopics;

  /**
   * Receives child views the subclass has already resolved; _localFieldCount is the number of
   * observable fields the base class tracks, and ActivityTopicLecturesBindingImpl passes 0.
   */
  protected ActivityTopicLecturesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbTopicLectures, RecyclerView rvSubTopics, RecyclerView rvTopicLectures,
      Toolbar tlSub, TextView tvAllLectures, TextView tvTopics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbTopicLectures = pbTopicLectures;
    this.rvSubTopics = rvSubTopics;
    this.rvTopicLectures = rvTopicLectures;
    this.tlSub = tlSub;
    this.tvAllLectures = tvAllLectures;
    this.tvTopics = tvTopics;
  }

  @NonNull
  public static ActivityTopicLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike plain view binding, root and attachToRoot are passed through unchanged to the
    // inflation helper rather than being attached by hand.
    return ViewDataBinding.<ActivityTopicLecturesBinding>inflateInternal(inflater, R.layout.activity_topic_lectures, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicLecturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicLecturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicLecturesBinding>inflateInternal(inflater, R.layout.activity_topic_lectures, null, false, component);
  }

  public static ActivityTopicLecturesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicLecturesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding chosen by layout id, so the result is
    // downcast to this type.
    return (ActivityTopicLecturesBinding)bind(component, view, R.layout.activity_topic_lectures);
  }
}
