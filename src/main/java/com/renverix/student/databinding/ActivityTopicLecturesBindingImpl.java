/*
 * Concrete data binding for activity_topic_lectures. A static table maps each child view id to a
 * slot, mapBindings fills an array of views by those slots, and the private constructor passes the
 * slots to the superclass fields. No variables or observable fields are bound, so the only binding
 * state is a dirty-flag word. invalidateAll sets it and executeBindings clears it, both under the
 * instance lock.
 */
package com.renverix.student.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renverix.student.R;

public class ActivityTopicLecturesBindingImpl extends ActivityTopicLecturesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indices into the array from mapBindings. Slot 0 is the root, so child
        // ids start at 1 and the array needs 7 entries. For example, tl_sub maps to 1, so
        // bindings[1] becomes the Toolbar field.
        sViewsWithIds.put(R.id.tl_sub, 1);
        sViewsWithIds.put(R.id.tv_all_lectures, 2);
        sViewsWithIds.put(R.id.tv_topics, 3);
        sViewsWithIds.put(R.id.pb_topic_lectures, 4);
        sViewsWithIds.put(R.id.rv_topic_lectures, 5);
        sViewsWithIds.put(R.id.rv_sub_topics, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTopicLecturesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTopicLecturesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work, since no expressions are bound;
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. Field initializers run after super() returns, so the
     * constructor's invalidateAll overwrites this with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
