/*
 * Gives callers typed access to the seven required child views of the lecture row layout, whose
 * root is a FrameLayout. Both inflate overloads build the view tree and then pass it to bind. bind
 * looks up each child by id once, in a fixed order. It then either builds the holder or throws
 * with the name of the first id it could not find. The fields keep the views found at bind time
 * and are never looked up again.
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

public final class LayoutLectureRowBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view object that was passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvLectureCard;

  @NonNull
  public final ImageView ivLectureThumb;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final TextView tvLectureTeacher;

  @NonNull
  public final TextView tvLectureTimestamp;

  @NonNull
  public final TextView tvLectureTitle;

  @NonNull
  public final TextView tvLive;

  private LayoutLectureRowBinding(@NonNull FrameLayout rootView, @NonNull CardView cvLectureCard,
      @NonNull ImageView ivLectureThumb, @NonNull TextView tvDemo, @NonNull TextView tvLectureTeacher,
      @NonNull TextView tvLectureTimestamp, @NonNull TextView tvLectureTitle,
      @NonNull TextView tvLive) {
    this.rootView = rootView;
    this.cvLectureCard = cvLectureCard;
    this.ivLectureThumb = ivLectureThumb;
    this.tvDemo = tvDemo;
    this.tvLectureTeacher = tvLectureTeacher;
    this.tvLectureTimestamp = tvLectureTimestamp;
    this.tvLectureTitle = tvLectureTitle;
    this.tvLive = tvLive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLectureRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to be resolved against.
    // Attaching the view is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLectureRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters that suit it.
    // Attaching happens separately below, so passing attachToParent true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_lecture_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLectureRowBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.cv_lecture_card;
      CardView cvLectureCard = rootView.findViewById(id);
      if (cvLectureCard == null) {
        break missingId;
      }

      id = R.id.iv_lecture_thumb;
      ImageView ivLectureThumb = rootView.findViewById(id);
      if (ivLectureThumb == null) {
        break missingId;
      }

      id = R.id.tv_demo;
      TextView tvDemo = rootView.findViewById(id);
      if (tvDemo == null) {
        break missingId;
      }

      id = R.id.tv_lecture_teacher;
      TextView tvLectureTeacher = rootView.findViewById(id);
      if (tvLectureTeacher == null) {
        break missingId;
      }

      id = R.id.tv_lecture_timestamp;
      TextView tvLectureTimestamp = rootView.findViewById(id);
      if (tvLectureTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_lecture_title;
      TextView tvLectureTitle = rootView.findViewById(id);
      if (tvLectureTitle == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires a FrameLayout root,
      // otherwise a ClassCastException escapes instead of the missing-view error.
      return new LayoutLectureRowBinding((FrameLayout) rootView, cvLectureCard, ivLectureThumb,
          tvDemo, tvLectureTeacher, tvLectureTimestamp, tvLectureTitle, tvLive);
    }
    // id still holds the value set just before the failed lookup. For example, if the card and
    // thumbnail are found but tv_demo is not, id is R.id.tv_demo. getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
