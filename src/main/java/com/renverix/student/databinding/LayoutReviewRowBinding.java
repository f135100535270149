/*
 * Wraps one review row: a FrameLayout root with a RatingBar and TextViews for the review body,
 * review date and user name. inflate creates the tree and calls bind. bind checks the four ids in
 * order and either builds the holder or throws for the first missing one.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutReviewRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The RatingBar found under rb_rating. Its rating is not set here.
   */
  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final TextView tvReviewBody;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvUserName;

  private LayoutReviewRowBinding(@NonNull FrameLayout rootView, @NonNull RatingBar rbRating,
      @NonNull TextView tvReviewBody, @NonNull TextView tvReviewDate,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.rbRating = rbRating;
    this.tvReviewBody = tvReviewBody;
    this.tvReviewDate = tvReviewDate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's layout_ attributes have no container to resolve against
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater. That keeps attachment to at most
    // once and makes a non-null parent a requirement when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_review_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewRowBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      // The rating bar is checked first. If it is missing, the three TextViews are never searched
      // and only R.id.rb_rating is reported.
      id = R.id.rb_rating;
      RatingBar rbRating = rootView.findViewById(id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.tv_review_body;
      TextView tvReviewBody = rootView.findViewById(id);
      if (tvReviewBody == null) {
        break missingId;
      }

      id = R.id.tv_review_date;
      TextView tvReviewDate = rootView.findViewById(id);
      if (tvReviewDate == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Passes the four found views in constructor order. The root must be a FrameLayout for the
      // cast.
      return new LayoutReviewRowBinding((FrameLayout) rootView, rbRating, tvReviewBody,
          tvReviewDate, tvUserName);
    }
    // For example, if the rating, body and date are found but tv_user_name is not, id is
    // R.id.tv_user_name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
