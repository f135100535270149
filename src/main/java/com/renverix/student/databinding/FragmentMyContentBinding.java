/*
 * A typed binding for fragment_my_content that exposes a login button, the included empty-result
 * layout as a nested binding, a progress bar and a list. Static factories either inflate the
 * layout or wrap a view already inflated from it, using DataBindingUtil's default component when
 * none is passed. Each path ends in a ViewDataBinding helper keyed by the layout id, and the
 * result is cast to this type.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renverix.student.R;

public abstract class FragmentMyContentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  /**
   * A binding for the included empty-result layout rather than a View, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutEmptyResultBinding emptyLayout;

  @NonNull
  public final ProgressBar pgbar;

  @NonNull
  public final RecyclerView rv;

  /**
   * Parameters come in field order (button, empty layout, progress bar, list), which differs from
   * the slot order the subclass fills.
   */
  protected FragmentMyContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin,
      LayoutEmptyResultBinding emptyLayout,
      ProgressBar pgbar,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.emptyLayout = emptyLayout;
    this.pgbar = pgbar;
    this.rv = rv;
  }

  @NonNull
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyContentBinding>inflateInternal(inflater, R.layout.fragment_my_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentMyContentBinding>inflateInternal(inflater, R.layout.fragment_my_content, null, false, component);
  }

  public static FragmentMyContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyContentBinding)bind(component, view, R.layout.fragment_my_content);
  }
}
