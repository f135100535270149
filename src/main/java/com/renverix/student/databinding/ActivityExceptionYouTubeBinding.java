/*
 * Binds the lecture video screen, which pairs a YouTubePlayerView with a comment list, an input
 * field, and send and refresh controls. inflate builds the tree and calls bind. bind resolves
 * eight children by ID in a fixed order and throws with the name of the first one absent, so a
 * layout missing any of them produces no instance. Nothing here configures the player or the list;
 * the class only holds references.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public final class ActivityExceptionYouTubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The refresh control is an ImageView rather than a Button.
   */
  @NonNull
  public final ImageView btRefresh;

  @NonNull
  public final Button btSendComment;

  @NonNull
  public final View divider3;

  @NonNull
  public final EditText etLectureComment;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final ProgressBar pbComments;

  @NonNull
  public final RecyclerView rvLectureComments;

  /**
   * Player view from the androidyoutubeplayer library; it is bound like any other child, so a
   * missing one aborts bind.
   */
  @NonNull
  public final YouTubePlayerView yvException;

  private ActivityExceptionYouTubeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btRefresh, @NonNull Button btSendComment, @NonNull View divider3,
      @NonNull EditText etLectureComment, @NonNull LinearLayout llComment,
      @NonNull ProgressBar pbComments, @NonNull RecyclerView rvLectureComments,
      @NonNull YouTubePlayerView yvException) {
    this.rootView = rootView;
    this.btRefresh = btRefresh;
    this.btSendComment = btSendComment;
    this.divider3 = divider3;
    this.etLectureComment = etLectureComment;
    this.llComment = llComment;
    this.pbComments = pbComments;
    this.rvLectureComments = rvLectureComments;
    this.yvException = yvException;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExceptionYouTubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExceptionYouTubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; the inflater does not attach it.
    View root = inflater.inflate(R.layout.activity_exception_you_tube, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExceptionYouTubeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run from the refresh button to the player; e.g. if only the player is absent, all
    // seven earlier checks pass and the error names R.id.yv_exception.
    missingId: {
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

      id = R.id.et_lecture_comment;
      EditText etLectureComment = rootView.findViewById(id);
      if (etLectureComment == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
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

      id = R.id.yv_exception;
      YouTubePlayerView yvException = rootView.findViewById(id);
      if (yvException == null) {
        break missingId;
      }

      return new ActivityExceptionYouTubeBinding((LinearLayout) rootView, btRefresh, btSendComment,
          divider3, etLectureComment, llComment, pbComments, rvLectureComments, yvException);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
