/*
 * Concrete binding for app_bar_main. mapBindings uses the id-to-slot table to place the root and
 * three tagged children into a four-slot array. The constructor turns those slots into the
 * superclass fields and wraps the included bottom-navigation root in its own binding. With no
 * variables bound, the only state is the dirty-flag word: invalidateAll sets it and
 * executeBindings clears it, both under the instance lock.
 */
package com.renverix.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renverix.student.R;

public class AppBarMainBindingImpl extends AppBarMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // layout_bottom_navigation gets slot 1, so bindings[1] is the root of the included layout
        // and is passed to LayoutBottomNavigationBinding.bind; slot 0 holds the CoordinatorLayout
        // root.
        sViewsWithIds.put(R.id.layout_bottom_navigation, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public AppBarMainBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AppBarMainBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , bindings[1] != null ? LayoutBottomNavigationBinding.bind((View) bindings[1]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 marks the layout dirty so that requestRebind can schedule
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
}
