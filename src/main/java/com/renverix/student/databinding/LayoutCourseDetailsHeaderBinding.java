/*
 * Binds the course details header, a LinearLayout root holding three CardViews (cv_bulletin,
 * cv_notes, cv_tests), a SeeMoreTextView for the details and TextViews for price, title and
 * reviews. Either inflate overload inflates the layout resource, attaches it if asked and hands
 * the view to bind. bind checks all seven children in a fixed order. A missing child stops
 * construction with a NullPointerException carrying that child's resource name, so a returned
 * binding has every field set.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;
import com.renverix.student.R;

public final class LayoutCourseDetailsHeaderBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final androidx.cardview.widget.CardView cvBulletin;
    
    @NonNull
    public final androidx.cardview.widget.CardView cvNotes;
    
    @NonNull
    public final androidx.cardview.widget.CardView cvTests;
    
    @NonNull
    public final com.abdulhakeem.seemoretextview.SeeMoreTextView tvCourseDetails;
    
    @NonNull
    public final TextView tvCoursePrice;
    
    @NonNull
    public final TextView tvCourseTitle;
    
    @NonNull
    public final TextView tvReviews;
    
    /**
     * Only bind calls this constructor, after each argument has been found non-null; the parameter
     * order must match the argument order in that call.
     */
    private LayoutCourseDetailsHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull androidx.cardview.widget.CardView cvBulletin,
            @NonNull androidx.cardview.widget.CardView cvNotes,
            @NonNull androidx.cardview.widget.CardView cvTests,
            @NonNull com.abdulhakeem.seemoretextview.SeeMoreTextView tvCourseDetails,
            @NonNull TextView tvCoursePrice, @NonNull TextView tvCourseTitle,
            @NonNull TextView tvReviews) {
        this.rootView = rootView;
        this.cvBulletin = cvBulletin;
        this.cvNotes = cvNotes;
        this.cvTests = cvTests;
        this.tvCourseDetails = tvCourseDetails;
        this.tvCoursePrice = tvCoursePrice;
        this.tvCourseTitle = tvCourseTitle;
        this.tvReviews = tvReviews;
    }
    
    @Override()
    @NonNull()
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCourseDetailsHeaderBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        // Form for callers with no container: the header gets no parent layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCourseDetailsHeaderBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while parent is still used for layout
        // params. Attachment then happens below only when requested, and it needs a non-null
        // parent.
        View view = inflater.inflate(R.layout.layout_course_details_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCourseDetailsHeaderBinding bind(
            @NonNull()
            View rootView) {
        // Lookups run in the order cv_bulletin, cv_notes, cv_tests, tv_course_details,
        // tv_course_price, tv_course_title, tv_reviews, and id is reassigned just before each one.
        // For example, if the first four are found and tv_course_price is not, the error names
        // tv_course_price and the later two are never searched.
        int id = R.id.cv_bulletin;
        CardView cvBulletin = (CardView) rootView.findViewById(R.id.cv_bulletin);
        if (cvBulletin != null) {
            id = R.id.cv_notes;
            CardView cvNotes = (CardView) rootView.findViewById(R.id.cv_notes);
            if (cvNotes != null) {
                id = R.id.cv_tests;
                CardView cvTests = (CardView) rootView.findViewById(R.id.cv_tests);
                if (cvTests != null) {
                    id = R.id.tv_course_details;
                    // The cast assumes the view with this ID is a SeeMoreTextView; a view of
                    // another type throws ClassCastException here instead of giving null.
                    SeeMoreTextView tvCourseDetails = (SeeMoreTextView) rootView.findViewById(R.id.tv_course_details);
                    if (tvCourseDetails != null) {
                        id = R.id.tv_course_price;
                        TextView tvCoursePrice = (TextView) rootView.findViewById(R.id.tv_course_price);
                        if (tvCoursePrice != null) {
                            id = R.id.tv_course_title;
                            TextView tvCourseTitle = (TextView) rootView.findViewById(R.id.tv_course_title);
                            if (tvCourseTitle != null) {
                                id = R.id.tv_reviews;
                                TextView tvReviews = (TextView) rootView.findViewById(R.id.tv_reviews);
                                if (tvReviews != null) {
                                    // Throws ClassCastException if the root is not a LinearLayout.
                                    return new LayoutCourseDetailsHeaderBinding((LinearLayout) rootView, cvBulletin,
                                            cvNotes, cvTests, tvCourseDetails, tvCoursePrice, tvCourseTitle,
                                            tvReviews);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the int ID into a
        // readable name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
