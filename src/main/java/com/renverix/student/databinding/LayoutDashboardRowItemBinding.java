/*
 * Binds a single course tile in a dashboard row: a LinearLayout root with a CardView, a logo
 * ImageView and a course name TextView. Both inflate overloads inflate the layout and call bind.
 * bind finds the three children in a fixed order and keeps them in final fields. If any child is
 * missing, bind throws a NullPointerException with that child's resource name, and no binding is
 * built.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutDashboardRowItemBinding implements ViewBinding {
    
    @NonNull
    public final androidx.cardview.widget.CardView cvCourseCard;
    
    @NonNull
    public final ImageView ivCourseLogo;
    
    @NonNull
    public final TextView tvCourseName;
    
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Private; bind calls it only after all three views have been found.
     */
    private LayoutDashboardRowItemBinding(@NonNull LinearLayout rootView,
            @NonNull androidx.cardview.widget.CardView cvCourseCard,
            @NonNull ImageView ivCourseLogo, @NonNull TextView tvCourseName) {
        this.rootView = rootView;
        this.cvCourseCard = cvCourseCard;
        this.ivCourseLogo = ivCourseLogo;
        this.tvCourseName = tvCourseName;
    }
    
    @Override()
    @NonNull()
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutDashboardRowItemBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        // Gives a detached tile with no parent layout params.
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutDashboardRowItemBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; attaching is done by hand below, and
        // with attachToParent true a null parent throws NullPointerException.
        View view = inflater.inflate(R.layout.layout_dashboard_row_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutDashboardRowItemBinding bind(
            @NonNull()
            View rootView) {
        // Lookups go cv_course_card, iv_course_logo, tv_course_name, with id set before each. If
        // the card and logo are found but tv_course_name is not, the message names tv_course_name.
        int id = R.id.cv_course_card;
        CardView cvCourseCard = (CardView) rootView.findViewById(R.id.cv_course_card);
        if (cvCourseCard != null) {
            id = R.id.iv_course_logo;
            ImageView ivCourseLogo = (ImageView) rootView.findViewById(R.id.iv_course_logo);
            if (ivCourseLogo != null) {
                id = R.id.tv_course_name;
                TextView tvCourseName = (TextView) rootView.findViewById(R.id.tv_course_name);
                if (tvCourseName != null) {
                    // Throws ClassCastException if the root is not a LinearLayout.
                    return new LayoutDashboardRowItemBinding((LinearLayout) rootView, cvCourseCard, ivCourseLogo,
                            tvCourseName);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
