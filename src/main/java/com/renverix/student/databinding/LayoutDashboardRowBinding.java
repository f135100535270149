/*
 * Binds one dashboard category row: a LinearLayout root with a category TextView, a Button
 * (bt_view_all) and a nested RecyclerView for the category's courses. Inflation goes through bind,
 * which checks the three children in order and throws a NullPointerException naming the first one
 * missing. The RecyclerView is exposed as is; the binding sets no layout manager or adapter on it.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutDashboardRowBinding implements ViewBinding {
    
    @NonNull
    public final Button btViewAll;
    
    @NonNull
    public final RecyclerView rvCategoryCourses;
    
    @NonNull
    public final TextView tvCategory;
    
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Only stores what bind found and validates nothing itself, so bind must run first.
     */
    private LayoutDashboardRowBinding(@NonNull LinearLayout rootView, @NonNull Button btViewAll,
            @NonNull RecyclerView rvCategoryCourses, @NonNull TextView tvCategory) {
        this.rootView = rootView;
        this.btViewAll = btViewAll;
        this.rvCategoryCourses = rvCategoryCourses;
        this.tvCategory = tvCategory;
    }
    
    @Override()
    @NonNull()
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutDashboardRowBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        // Creates the row detached and without parent layout params.
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutDashboardRowBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params but attachment waits for the check below; a true
        // attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_dashboard_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutDashboardRowBinding bind(
            @NonNull()
            View rootView) {
        // The order is bt_view_all, rv_category_courses, tv_category. For example, if every view
        // exists except rv_category_courses, id is left at that ID and tv_category is never looked
        // up.
        int id = R.id.bt_view_all;
        Button btViewAll = (Button) rootView.findViewById(R.id.bt_view_all);
        if (btViewAll != null) {
            id = R.id.rv_category_courses;
            RecyclerView rvCategoryCourses = (RecyclerView) rootView.findViewById(R.id.rv_category_courses);
            if (rvCategoryCourses != null) {
                id = R.id.tv_category;
                TextView tvCategory = (TextView) rootView.findViewById(R.id.tv_category);
                if (tvCategory != null) {
                    // Throws ClassCastException if the root is not a LinearLayout.
                    return new LayoutDashboardRowBinding((LinearLayout) rootView, btViewAll, rvCategoryCourses,
                            tvCategory);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
