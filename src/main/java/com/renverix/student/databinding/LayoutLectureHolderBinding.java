/*
 * Binds the lecture holder layout, a LinearLayout root with two LinearLayout containers
 * (ll_all_lectures, ll_all_topics) and two TextViews. Unlike the other fields, llLectureHolder is
 * not found by ID: bind assigns it the root itself, so llLectureHolder and getRoot return the same
 * object. bind checks the four looked-up children in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutLectureHolderBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout llAllLectures;
    
    @NonNull
    public final LinearLayout llAllTopics;
    
    /**
     * The same object as rootView, so a change made through either reference affects the one root
     * view.
     */
    @NonNull
    public final LinearLayout llLectureHolder;
    
    @NonNull
    public final TextView tvAllLectures;
    
    @NonNull
    public final TextView tvTopics;
    
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * bind passes the same view as both rootView and llLectureHolder.
     */
    private LayoutLectureHolderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llAllLectures, @NonNull LinearLayout llAllTopics,
            @NonNull LinearLayout llLectureHolder, @NonNull TextView tvAllLectures,
            @NonNull TextView tvTopics) {
        this.rootView = rootView;
        this.llAllLectures = llAllLectures;
        this.llAllTopics = llAllTopics;
        this.llLectureHolder = llLectureHolder;
        this.tvAllLectures = tvAllLectures;
        this.tvTopics = tvTopics;
    }
    
    @Override()
    @NonNull()
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutLectureHolderBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutLectureHolderBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachment happens below on request and needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.layout_lecture_holder, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutLectureHolderBinding bind(
            @NonNull()
            View rootView) {
        // id is reassigned before each of the four lookups. The holder comes from the root without
        // a lookup, so a failure always names one of the four child IDs.
        int id = R.id.ll_all_lectures;
        LinearLayout llAllLectures = (LinearLayout) rootView.findViewById(R.id.ll_all_lectures);
        if (llAllLectures != null) {
            id = R.id.ll_all_topics;
            LinearLayout llAllTopics = (LinearLayout) rootView.findViewById(R.id.ll_all_topics);
            if (llAllTopics != null) {
                // The root layout itself is the lecture holder
                LinearLayout llLectureHolder = (LinearLayout) rootView;
                // The cast just above runs before this lookup, so a root that is not a
                // LinearLayout throws ClassCastException before tv_all_lectures is checked.
                id = R.id.tv_all_lectures;
                TextView tvAllLectures = (TextView) rootView.findViewById(R.id.tv_all_lectures);
                if (tvAllLectures != null) {
                    id = R.id.tv_topics;
                    TextView tvTopics = (TextView) rootView.findViewById(R.id.tv_topics);
                    if (tvTopics != null) {
                        return new LayoutLectureHolderBinding(llLectureHolder, llAllLectures, llAllTopics,
                                llLectureHolder, tvAllLectures, tvTopics);
                    }
                }
            }
        }
        // Reached only after one of the child lookups returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
