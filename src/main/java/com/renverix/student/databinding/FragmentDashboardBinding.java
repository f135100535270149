/*
 * Declares the data-binding base for the fragment_dashboard layout. It exposes six views, among
 * them an app bar, toolbar, progress bar, RecyclerView and ViewPager, as public final fields set
 * through a protected constructor. The class is abstract, so instances come from the
 * ViewDataBinding helpers inflateInternal and bind, whose results are returned as this type. The
 * non-deprecated inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take an explicit component.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.renverix.student.R;

@SuppressWarnings("unchecked")
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLyt;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar pgBar;

  @NonNull
  public final RecyclerView rvDashboard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Protected, so only subclasses construct it. The view arguments come from whichever subclass
   * locates them, not from lookups in this class.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLyt, NestedScrollView nestedScrollView, ProgressBar pgBar,
      RecyclerView rvDashboard, Toolbar toolbar, ViewPager viewPager) {
    // The base class is set up with the component, root and local field count before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLyt = appbarLyt;
    this.nestedScrollView = nestedScrollView;
    this.pgBar = pgBar;
    this.rvDashboard = rvDashboard;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the app-wide default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes attachToParent straight to inflateInternal, unlike the view-binding classes here,
    // which always inflate detached and call addView themselves.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so this form matches calling the component overload
    // with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so nothing is added to any view group and the root's
    // layout params are not resolved against a parent.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives the view together with the fragment_dashboard layout ID and returns a
    // ViewDataBinding, so the result is cast to this type.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
