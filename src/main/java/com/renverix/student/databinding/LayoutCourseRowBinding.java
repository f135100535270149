/*
 * Holds the views of a course row whose root is a FrameLayout: a CardView, a logo ImageView and
 * TextViews for teacher and title. The inflate overloads delegate to bind, which looks each child
 * up once and stores it, so callers set data on the fields directly. A failed lookup stops bind
 * with a NullPointerException naming the missing view, and a partly filled binding is never
 * returned.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutCourseRowBinding implements ViewBinding {
    
    @NonNull
    public final androidx.cardview.widget.CardView cvCourseCard;
    
    @NonNull
    public final ImageView ivCourseLogo;
    
    @NonNull
    public final TextView tvCourseTeacher;
    
    @NonNull
    public final TextView tvCourseTitle;
    
    /**
     * The value returned by getRoot; the layout's top-level view must be a FrameLayout for the
     * cast in bind to succeed.
     */
    @NonNull
    private final FrameLayout rootView;
    
    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private LayoutCourseRowBinding(@NonNull FrameLayout rootView,
            @NonNull androidx.cardview.widget.CardView cvCourseCard,
            @NonNull ImageView ivCourseLogo, @NonNull TextView tvCourseTeacher,
            @NonNull TextView tvCourseTitle) {
        this.rootView = rootView;
        this.cvCourseCard = cvCourseCard;
        this.ivCourseLogo = ivCourseLogo;
        this.tvCourseTeacher = tvCourseTeacher;
        this.tvCourseTitle = tvCourseTitle;
    }
    
    @Override()
    @NonNull()
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCourseRowBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCourseRowBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then attaching by hand keeps one bind path for both
        // cases. A true flag with a null parent fails at addView with NullPointerException.
        View view = inflater.inflate(R.layout.layout_course_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCourseRowBinding bind(
            @NonNull()
            View rootView) {
        // The four lookups go in a fixed order and id tracks the one in progress. If
        // cv_course_card and iv_course_logo exist but tv_course_teacher is missing, id stays at
        // tv_course_teacher and tv_course_title is never looked up.
        int id = R.id.cv_course_card;
        CardView cvCourseCard = (CardView) rootView.findViewById(R.id.cv_course_card);
        if (cvCourseCard != null) {
            id = R.id.iv_course_logo;
            ImageView ivCourseLogo = (ImageView) rootView.findViewById(R.id.iv_course_logo);
            if (ivCourseLogo != null) {
                id = R.id.tv_course_teacher;
                TextView tvCourseTeacher = (TextView) rootView.findViewById(R.id.tv_course_teacher);
                if (tvCourseTeacher != null) {
                    id = R.id.tv_course_title;
                    TextView tvCourseTitle = (TextView) rootView.findViewById(R.id.tv_course_title);
                    if (tvCourseTitle != null) {
                        // Throws ClassCastException if the root is not a FrameLayout.
                        return new LayoutCourseRowBinding((FrameLayout) rootView, cvCourseCard, ivCourseLogo,
                                tvCourseTeacher, tvCourseTitle);
                    }
                }
            }
        }
        // getResourceName gives the full name, for example
        // "com.renverix.student:id/tv_course_title", which is appended to the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
