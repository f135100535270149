/*
 * The concrete binding for fragment_new_courses. mapBindings walks the tree into four slots: the
 * root FrameLayout at 0, the list at 1, the progress bar at 2 and the included empty layout at 3.
 * The private constructor wraps slot 3 in its own binding and passes all three views to the
 * parent. It then clears the root's marker tag, tags the root with this binding and requests the
 * first rebind. No variables are bound, so a rebind just clears the flag.
 */
package com.renverix.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renverix.student.R;

public class FragmentNewCoursesBindingImpl extends FragmentNewCoursesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 1);
        sViewsWithIds.put(R.id.pgbar, 2);
        // Three ids plus the root slot make the 4 passed to mapBindings.
        sViewsWithIds.put(R.id.empty_layout, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentNewCoursesBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentNewCoursesBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed as 3, 2, 1 to fit the parent's order; a missing included view leaves
        // slot 3 null, and so the nested binding is null too.
        super(bindingComponent, root, 0
            , bindings[3] != null ? LayoutEmptyResultBinding.bind((View) bindings[3]) : null
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit remains, that is, from construction until
     * executeBindings runs.
     */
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

    /**
     * Set in full at creation and lowered to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
