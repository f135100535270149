/*
 * Binds the empty-result layout, which has only a FrameLayout root and no child views to look up.
 * inflate inflates the resource, attaches it on request and calls bind. bind only null-checks and
 * casts the root, so getRoot is the only accessor.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

import java.util.Objects;

public final class LayoutEmptyResultBinding implements ViewBinding {
    
    @NonNull
    private final FrameLayout rootView;
    
    /**
     * With no child fields, the root is the only state.
     */
    private LayoutEmptyResultBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }
    
    @Override()
    @NonNull()
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutEmptyResultBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutEmptyResultBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // Attachment waits until after inflation; a true attachToParent with a null parent throws
        // NullPointerException at addView.
        View view = inflater.inflate(R.layout.layout_empty_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutEmptyResultBinding bind(
            @NonNull()
            View rootView) {
        // There are no IDs to resolve, so a null root is the only failure checked; it throws
        // NullPointerException with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a FrameLayout throws ClassCastException.
        return new LayoutEmptyResultBinding((FrameLayout) rootView);
    }
}
