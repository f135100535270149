/*
 * Wraps the dashboard header: a FrameLayout root around a single ViewPager2, exposed as
 * vpDashboardHeader so callers can configure it. The inflate overloads inflate the layout resource
 * without attaching it, attach it only on request, then run bind. bind checks that the pager
 * exists before it builds the binding, so a returned instance never holds a null pager.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.renverix.student.R;

public final class LayoutDashboardHeaderBinding implements ViewBinding {
    
    @NonNull
    private final FrameLayout rootView;
    
    @NonNull
    public final ViewPager2 vpDashboardHeader;
    
    /**
     * Private; instances come only from bind, after the pager has been found.
     */
    private LayoutDashboardHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull ViewPager2 vpDashboardHeader) {
        this.rootView = rootView;
        this.vpDashboardHeader = vpDashboardHeader;
    }
    
    @Override()
    @NonNull()
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutDashboardHeaderBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        // With a null parent and false, the header is created detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutDashboardHeaderBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, while attachment waits for the check below. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View view = inflater.inflate(R.layout.layout_dashboard_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutDashboardHeaderBinding bind(
            @NonNull()
            View rootView) {
        // A missing pager throws NullPointerException with a message such as "Missing required
        // view with ID: com.renverix.student:id/vp_dashboard_header".
        ViewPager2 vpDashboardHeader = (ViewPager2) rootView.findViewById(R.id.vp_dashboard_header);
        if (vpDashboardHeader == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.vp_dashboard_header);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Throws ClassCastException when the root is not a FrameLayout.
        return new LayoutDashboardHeaderBinding((FrameLayout) rootView, vpDashboardHeader);
    }
}
