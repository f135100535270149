/*
 * A typed binding for fragment_notices that gives direct fields for a list, a progress bar and the
 * included empty-result layout, the last as a nested binding. Static factories either inflate the
 * layout or wrap a view that is already inflated. Overloads without a component pass
 * DataBindingUtil's default one on, and every path reaches ViewDataBinding helpers keyed by the
 * layout id, whose result is cast to this type.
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

public abstract class FragmentNoticesBinding extends ViewDataBinding {
  /**
   * Holds the nested binding of the included empty-result layout, not its root View.
   */
  @NonNull
  public final LayoutEmptyResultBinding emptyLayout;

  @NonNull
  public final ProgressBar pgbar;

  @NonNull
  public final RecyclerView rv;

  /**
   * The order is empty layout, progress bar, list; the subclass maps them from slots 3, 2 and 1.
   */
  protected FragmentNoticesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyResultBinding emptyLayout,
      ProgressBar pgbar,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.pgbar = pgbar;
    this.rv = rv;
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoticesBinding>inflateInternal(inflater, R.layout.fragment_notices, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentNoticesBinding>inflateInternal(inflater, R.layout.fragment_notices, null, false, component);
  }

  public static FragmentNoticesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNoticesBinding)bind(component, view, R.layout.fragment_notices);
  }
}
