/*
 * A typed binding for fragment_new_courses that exposes the included empty-result layout as a
 * nested binding, a progress bar and a list. The factories without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those either
 * inflate the layout or wrap an existing view through ViewDataBinding helpers keyed by the layout
 * id, and cast the result to this type.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renverix.student.R;

public abstract class FragmentNewCoursesBinding extends ViewDataBinding {
  /**
   * The nested binding of the included empty-result layout; callers reach its views through it,
   * not through a View reference.
   */
  @NonNull
  public final LayoutEmptyResultBinding emptyLayout;

  @NonNull
  public final ProgressBar pgbar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Takes the views in field order (empty layout, progress bar, list), which is the reverse of the
   * slot numbers the subclass assigns them.
   */
  protected FragmentNewCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyResultBinding emptyLayout,
      ProgressBar pgbar,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.pgbar = pgbar;
    this.rv = rv;
  }

  @NonNull
  public static FragmentNewCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewCoursesBinding>inflateInternal(inflater, R.layout.fragment_new_courses, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNewCoursesBinding>inflateInternal(inflater, R.layout.fragment_new_courses, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_new_courses instead of inflating again.
   */
  public static FragmentNewCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewCoursesBinding)bind(component, view, R.layout.fragment_new_courses);
  }
}
