/*
 * Binds the ten TextViews of the fragment_analysis layout, under a ScrollView root, to typed
 * fields. The fields cover values such as accuracy, rank, percentile and several score figures.
 * Both inflate overloads inflate the layout and pass its root to bind. bind can also be used on an
 * already inflated view. It checks the IDs in a fixed order and throws a NullPointerException
 * naming the first one missing. It then casts the root to ScrollView, so the layout's root must be
 * one.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

/**
 * Fields are public and final, so callers set text on them directly, and they keep pointing at the
 * same views for the binding's lifetime.
 */
public final class FragmentAnalysisBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvAchievedScore;

  @NonNull
  public final TextView tvAttempted;

  @NonNull
  public final TextView tvAvgScore;

  @NonNull
  public final TextView tvMaxScore;

  @NonNull
  public final TextView tvPercentile;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankCount;

  @NonNull
  public final TextView tvTotalQuestions;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentAnalysisBinding(@NonNull ScrollView rootView, @NonNull TextView tvAccuracy,
      @NonNull TextView tvAchievedScore, @NonNull TextView tvAttempted, @NonNull TextView tvAvgScore,
      @NonNull TextView tvMaxScore, @NonNull TextView tvPercentile, @NonNull TextView tvRank,
      @NonNull TextView tvRankCount, @NonNull TextView tvTotalQuestions,
      @NonNull TextView tvTotalScore) {
    this.rootView = rootView;
    this.tvAccuracy = tvAccuracy;
    this.tvAchievedScore = tvAchievedScore;
    this.tvAttempted = tvAttempted;
    this.tvAvgScore = tvAvgScore;
    this.tvMaxScore = tvMaxScore;
    this.tvPercentile = tvPercentile;
    this.tvRank = tvRank;
    this.tvRankCount = tvRankCount;
    this.tvTotalQuestions = tvTotalQuestions;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout params are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the ScrollView itself and not parent. The parent, if any,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalysisBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    // IDs are checked one by one. If both tv_rank and tv_total_score are missing, the message
    // names tv_rank, because it is checked first.
    missingId: {
      id = R.id.tv_accuracy;
      TextView tvAccuracy = rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_achieved_score;
      TextView tvAchievedScore = rootView.findViewById(id);
      if (tvAchievedScore == null) {
        break missingId;
      }

      id = R.id.tv_attempted;
      TextView tvAttempted = rootView.findViewById(id);
      if (tvAttempted == null) {
        break missingId;
      }

      id = R.id.tv_avg_score;
      TextView tvAvgScore = rootView.findViewById(id);
      if (tvAvgScore == null) {
        break missingId;
      }

      id = R.id.tv_max_score;
      TextView tvMaxScore = rootView.findViewById(id);
      if (tvMaxScore == null) {
        break missingId;
      }

      id = R.id.tv_percentile;
      TextView tvPercentile = rootView.findViewById(id);
      if (tvPercentile == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_count;
      TextView tvRankCount = rootView.findViewById(id);
      if (tvRankCount == null) {
        break missingId;
      }

      id = R.id.tv_total_questions;
      TextView tvTotalQuestions = rootView.findViewById(id);
      if (tvTotalQuestions == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = rootView.findViewById(id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ScrollView, even when all ten IDs were
      // found inside it.
      return new FragmentAnalysisBinding((ScrollView) rootView, tvAccuracy, tvAchievedScore,
          tvAttempted, tvAvgScore, tvMaxScore, tvPercentile, tvRank, tvRankCount, tvTotalQuestions,
          tvTotalScore);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID is not in the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
