/*
 * Declares the typed fields for the app_bar_main data-binding layout: an AppBarLayout, a Toolbar
 * and the binding of an included bottom-navigation layout. A subclass chosen at runtime fills
 * these fields. Each static factory ends in ViewDataBinding, either inflateInternal with
 * R.layout.app_bar_main or the protected bind that looks up the binding by layout id. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.appbar.AppBarLayout;
import com.renverix.student.R;

public abstract class AppBarMainBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * Holds a nested binding object, not a view; its own fields reach the views inside the
     * included layout.
     */
    @NonNull
    public final LayoutBottomNavigationBinding layoutBottomNavigation;
    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its observable-field tracking
     * from it; AppBarMainBindingImpl passes 0.
     */
    protected AppBarMainBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final AppBarLayout appBarLayout, final LayoutBottomNavigationBinding layoutBottomNavigation, final Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.layoutBottomNavigation = layoutBottomNavigation;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppBarMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, root, attachToRoot, component);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppBarMainBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // A null parent with attach false gives a detached tree that the caller must add
        // somewhere.
        return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, null, false, component);
    }

    public static AppBarMainBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppBarMainBinding bind(@NonNull final View view, @Nullable final Object component) {
        return (AppBarMainBinding)bind(component, view, R.layout.app_bar_main);
    }

}
