/*
 * Wraps the topic row layout, which needs a FrameLayout root holding one TextView with id
 * tv_topic. inflate builds the tree and hands it to bind. bind does the single lookup and either
 * wraps the result or throws with the resource name of the missing id.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutLectureTopicRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTopic;

  private LayoutLectureTopicRowBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLectureTopicRowBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it always passes attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLectureTopicRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at inflation. If attachToParent is true, a
    // non-null parent is required for the addView call that follows.
    View root = inflater.inflate(R.layout.layout_lecture_topic_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLectureTopicRowBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_topic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any type other than FrameLayout throws
      // ClassCastException even when tv_topic exists.
      return new LayoutLectureTopicRowBinding((FrameLayout) rootView, tvTopic);
    }
    // The only break comes from the single lookup, so id here is always R.id.tv_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
