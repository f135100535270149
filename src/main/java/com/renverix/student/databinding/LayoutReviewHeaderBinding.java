/*
 * Wraps the review header layout: a LinearLayout root with seven required children. These are two
 * CardViews, two RatingBars (total and user) and three TextViews for the user's name, review body
 * and review date. The inflate overloads build the tree and pass it to bind. bind looks the
 * children up in a fixed order, returns the holder only if all seven are present, and otherwise
 * throws naming the first id it failed to find. The holder keeps references only; it sets no
 * ratings or text itself.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutReviewHeaderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAddReview;

  @NonNull
  public final CardView cvUserReview;

  /**
   * RatingBar is a View subclass, so findViewById can return it directly. The view with this id
   * must really be a RatingBar.
   */
  @NonNull
  public final RatingBar rbTotalRating;

  @NonNull
  public final RatingBar rbUserRating;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserReviewBody;

  @NonNull
  public final TextView tvUserReviewDate;

  private LayoutReviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvAddReview, @NonNull CardView cvUserReview,
      @NonNull RatingBar rbTotalRating, @NonNull RatingBar rbUserRating,
      @NonNull TextView tvUserName, @NonNull TextView tvUserReviewBody,
      @NonNull TextView tvUserReviewDate) {
    this.rootView = rootView;
    this.cvAddReview = cvAddReview;
    this.cvUserReview = cvUserReview;
    this.rbTotalRating = rbTotalRating;
    this.rbUserRating = rbUserRating;
    this.tvUserName = tvUserName;
    this.tvUserReviewBody = tvUserReviewBody;
    this.tvUserReviewDate = tvUserReviewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters at inflation. The separate addView below runs only when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.layout_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReviewHeaderBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a later break always reports the view that step
      // was looking for.
      id = R.id.cv_add_review;
      CardView cvAddReview = rootView.findViewById(id);
      if (cvAddReview == null) {
        break missingId;
      }

      id = R.id.cv_user_review;
      CardView cvUserReview = rootView.findViewById(id);
      if (cvUserReview == null) {
        break missingId;
      }

      // If both CardViews exist but rb_total_rating does not, the block is left here. The
      // remaining four lookups are skipped and R.id.rb_total_rating is reported.
      id = R.id.rb_total_rating;
      RatingBar rbTotalRating = rootView.findViewById(id);
      if (rbTotalRating == null) {
        break missingId;
      }

      id = R.id.rb_user_rating;
      RatingBar rbUserRating = rootView.findViewById(id);
      if (rbUserRating == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_review_body;
      TextView tvUserReviewBody = rootView.findViewById(id);
      if (tvUserReviewBody == null) {
        break missingId;
      }

      id = R.id.tv_user_review_date;
      TextView tvUserReviewDate = rootView.findViewById(id);
      if (tvUserReviewDate == null) {
        break missingId;
      }

      // Only reached when all seven lookups return non-null. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new LayoutReviewHeaderBinding((LinearLayout) rootView, cvAddReview, cvUserReview,
          rbTotalRating, rbUserRating, tvUserName, tvUserReviewBody, tvUserReviewDate);
    }
    // getResourceName converts the stored id into the package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
