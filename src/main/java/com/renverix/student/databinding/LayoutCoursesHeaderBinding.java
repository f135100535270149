/*
 * Binds the courses header, a LinearLayout root holding one required CardView, cv_my_courses_card.
 * With a single child there is no chain of lookups: bind does one lookup and throws a
 * NullPointerException naming cv_my_courses_card if it is absent. The inflate overloads inflate
 * the resource and go through bind, so both paths enforce the same check.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutCoursesHeaderBinding implements ViewBinding {
    
    @NonNull
    public final CardView cvMyCoursesCard;
    
    @NonNull
    private final LinearLayout rootView;
    
    private LayoutCoursesHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cvMyCoursesCard) {
        this.rootView = rootView;
        this.cvMyCoursesCard = cvMyCoursesCard;
    }
    
    @Override()
    @NonNull()
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCoursesHeaderBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCoursesHeaderBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // Attachment is done here, not by the inflater; parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.layout_courses_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCoursesHeaderBinding bind(
            @NonNull()
            View rootView) {
        // findViewById searches the root and its descendants, so a null result means the layout
        // has no view with this ID.
        CardView cvMyCoursesCard = (CardView) rootView.findViewById(R.id.cv_my_courses_card);
        if (cvMyCoursesCard == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.cv_my_courses_card);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new LayoutCoursesHeaderBinding((LinearLayout) rootView, cvMyCoursesCard);
    }
}
