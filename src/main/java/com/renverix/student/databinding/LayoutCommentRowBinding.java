/*
 * Wraps an inflated comment row whose root is a LinearLayout and keeps direct references to its
 * three TextViews, so callers can set the comment text, timestamp and user name without further
 * lookups. Both inflate overloads end in bind, which finds each child by ID once. If a child is
 * absent, bind throws a NullPointerException naming the first missing view. The fields are final
 * and set only by the private constructor, so any instance has all of them filled.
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

public final class LayoutCommentRowBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView tvComment;
    
    @NonNull
    public final TextView tvCommentTimestamp;
    
    @NonNull
    public final TextView tvUserName;
    
    /**
     * Private, so bind is the only way to build an instance, and it checks every argument for null
     * first.
     */
    private LayoutCommentRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvComment,
            @NonNull TextView tvCommentTimestamp, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.tvComment = tvComment;
        this.tvCommentTimestamp = tvCommentTimestamp;
        this.tvUserName = tvUserName;
    }
    
    @Override()
    @NonNull()
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCommentRowBinding inflate(
            @NonNull()
            LayoutInflater inflater) {
        // Uses a null parent, so the row gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCommentRowBinding inflate(
            @NonNull()
            LayoutInflater inflater, @Nullable()
            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, but a non-null parent still lets it build matching
        // layout params. Attachment happens below only on request. If attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.layout_comment_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
    
    @NonNull()
    public static com.renverix.student.databinding.LayoutCommentRowBinding bind(
            @NonNull()
            View rootView) {
        // id is reassigned before each lookup so that on failure it holds the first missing view;
        // for example, if only tv_user_name is absent, the message names tv_user_name.
        int id = R.id.tv_comment;
        TextView tvComment = (TextView) rootView.findViewById(R.id.tv_comment);
        if (tvComment != null) {
            id = R.id.tv_comment_timestamp;
            TextView tvCommentTimestamp = (TextView) rootView.findViewById(R.id.tv_comment_timestamp);
            if (tvCommentTimestamp != null) {
                id = R.id.tv_user_name;
                TextView tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
                if (tvUserName != null) {
                    // Throws ClassCastException if the root of the bound view is not a
                    // LinearLayout.
                    return new LayoutCommentRowBinding((LinearLayout) rootView, tvComment, tvCommentTimestamp,
                            tvUserName);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
