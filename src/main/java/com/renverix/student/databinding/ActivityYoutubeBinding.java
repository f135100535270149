/*
 * Binds the activity_youtube layout into typed fields, including player views from two libraries,
 * an edit field, a list and several buttons and containers. inflate builds the tree detached, adds
 * it to a parent on request, and passes the root to bind. bind resolves fourteen required children
 * by id in a fixed order. It throws on the first one missing and names it, so a caller never
 * receives a partly filled binding.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.renverix.student.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public final class ActivityYoutubeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout aspectedRatioFrame;

  @NonNull
  public final ImageView btRefresh;

  @NonNull
  public final Button btSendComment;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView downloadTargetBtn;

  @NonNull
  public final TextView downloadTargetTv;

  @NonNull
  public final RelativeLayout downloadView;

  @NonNull
  public final EditText etLectureComment;

  @NonNull
  public final StyledPlayerView exopView;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final ConstraintLayout mVideoLayout;

  @NonNull
  public final ProgressBar pbComments;

  @NonNull
  public final RecyclerView rvLectureComments;

  @NonNull
  public final YouTubePlayerView youtubeView;

  private ActivityYoutubeBinding(@NonNull LinearLayout rootView,
      @NonNull AspectRatioFrameLayout aspectedRatioFrame, @NonNull ImageView btRefresh,
      @NonNull Button btSendComment, @NonNull View divider3, @NonNull ImageView downloadTargetBtn,
      @NonNull TextView downloadTargetTv, @NonNull RelativeLayout downloadView,
      @NonNull EditText etLectureComment, @NonNull StyledPlayerView exopView,
      @NonNull LinearLayout llComment, @NonNull ConstraintLayout mVideoLayout,
      @NonNull ProgressBar pbComments, @NonNull RecyclerView rvLectureComments,
      @NonNull YouTubePlayerView youtubeView) {
    this.rootView = rootView;
    this.aspectedRatioFrame = aspectedRatioFrame;
    this.btRefresh = btRefresh;
    this.btSendComment = btSendComment;
    this.divider3 = divider3;
    this.downloadTargetBtn = downloadTargetBtn;
    this.downloadTargetTv = downloadTargetTv;
    this.downloadView = downloadView;
    this.etLectureComment = etLectureComment;
    this.exopView = exopView;
    this.llComment = llComment;
    this.mVideoLayout = mVideoLayout;
    this.pbComments = pbComments;
    this.rvLectureComments = rvLectureComments;
    this.youtubeView = youtubeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent means the XML root's layout_ attributes have no parent to
    // resolve against, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that inflate returns the layout's own root instead of the
    // parent. When a parent is given, it still supplies layout params. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the failing id. For example, if exop_view is absent, the eight earlier lookups
    // succeed, id is R.id.exop_view, and its name appears in the message.
    missingId: {
      id = R.id.aspected_ratio_frame;
      // findViewById searches the whole subtree, so the view may sit at any depth below the root;
      // the generic return type is inferred from the variable.
      AspectRatioFrameLayout aspectedRatioFrame = rootView.findViewById(id);
      if (aspectedRatioFrame == null) {
        break missingId;
      }

      id = R.id.bt_refresh;
      ImageView btRefresh = rootView.findViewById(id);
      if (btRefresh == null) {
        break missingId;
      }

      id = R.id.bt_send_comment;
      Button btSendComment = rootView.findViewById(id);
      if (btSendComment == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.download_target_btn;
      ImageView downloadTargetBtn = rootView.findViewById(id);
      if (downloadTargetBtn == null) {
        break missingId;
      }

      id = R.id.download_target_tv;
      TextView downloadTargetTv = rootView.findViewById(id);
      if (downloadTargetTv == null) {
        break missingId;
      }

      id = R.id.download_view;
      RelativeLayout downloadView = rootView.findViewById(id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.et_lecture_comment;
      EditText etLectureComment = rootView.findViewById(id);
      if (etLectureComment == null) {
        break missingId;
      }

      id = R.id.exop_view;
      StyledPlayerView exopView = rootView.findViewById(id);
      if (exopView == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.mVideoLayout;
      ConstraintLayout mVideoLayout = rootView.findViewById(id);
      if (mVideoLayout == null) {
        break missingId;
      }

      id = R.id.pb_comments;
      ProgressBar pbComments = rootView.findViewById(id);
      if (pbComments == null) {
        break missingId;
      }

      id = R.id.rv_lecture_comments;
      RecyclerView rvLectureComments = rootView.findViewById(id);
      if (rvLectureComments == null) {
        break missingId;
      }

      id = R.id.youtube_view;
      YouTubePlayerView youtubeView = rootView.findViewById(id);
      if (youtubeView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast requires the layout's
      // root to be a LinearLayout.
      return new ActivityYoutubeBinding((LinearLayout) rootView, aspectedRatioFrame, btRefresh,
          btSendComment, divider3, downloadTargetBtn, downloadTargetTv, downloadView,
          etLectureComment, exopView, llComment, mVideoLayout, pbComments, rvLectureComments,
          youtubeView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
