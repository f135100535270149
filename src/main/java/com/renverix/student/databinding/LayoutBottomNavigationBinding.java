/*
 * Wraps an inflated or existing navigation view so that callers get it typed as a
 * BottomNavigationView. Both inflate overloads end in bind, which checks for null and then casts;
 * the one-argument inflate passes no parent and no attachment.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renverix.student.R;

import java.util.Objects;

/**
 * Binding for R.layout.layout_bottom_navigation, whose root is the bottom navigation view itself.
 */
public final class LayoutBottomNavigationBinding implements ViewBinding {

    @NonNull
    private final BottomNavigationView rootView;

    private LayoutBottomNavigationBinding(@NonNull BottomNavigationView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public BottomNavigationView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // attaching the view; addView then attaches only on request, and that requires a non-null
        // parent.
        View view = inflater.inflate(R.layout.layout_bottom_navigation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws ClassCastException unless the given view is a BottomNavigationView.
        return new LayoutBottomNavigationBinding((BottomNavigationView) rootView);
    }
}
