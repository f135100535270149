/*
 * Holds typed references to the topic notes layout: a LinearLayout root with two RecyclerViews, a
 * toolbar and two TextViews. bind checks the five ids in the order they appear below and builds
 * the holder only when all of them resolve, which makes every field non-null. Otherwise it throws
 * for the first id that failed. The inflate overloads inflate the layout and pass its root to
 * bind.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ActivityNotesTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final RecyclerView rvSubTopics;

  @NonNull
  public final Toolbar tlSub;

  @NonNull
  public final TextView tvAllLectures;

  @NonNull
  public final TextView tvTopics;

  private ActivityNotesTopicBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNotes, @NonNull RecyclerView rvSubTopics, @NonNull Toolbar tlSub,
      @NonNull TextView tvAllLectures, @NonNull TextView tvTopics) {
    this.rootView = rootView;
    this.rvNotes = rvNotes;
    this.rvSubTopics = rvSubTopics;
    this.tlSub = tlSub;
    this.tvAllLectures = tvAllLectures;
    this.tvTopics = tvTopics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind; a given parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.activity_notes_topic, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_notes;
      RecyclerView rvNotes = rootView.findViewById(id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.rv_sub_topics;
      RecyclerView rvSubTopics = rootView.findViewById(id);
      if (rvSubTopics == null) {
        break missingId;
      }

      id = R.id.tl_sub;
      Toolbar tlSub = rootView.findViewById(id);
      if (tlSub == null) {
        break missingId;
      }

      id = R.id.tv_all_lectures;
      TextView tvAllLectures = rootView.findViewById(id);
      if (tvAllLectures == null) {
        break missingId;
      }

      id = R.id.tv_topics;
      TextView tvTopics = rootView.findViewById(id);
      if (tvTopics == null) {
        break missingId;
      }

      // The root is cast, so a tree whose root is not a LinearLayout throws ClassCastException
      // even after all five lookups pass.
      return new ActivityNotesTopicBinding((LinearLayout) rootView, rvNotes, rvSubTopics, tlSub,
          tvAllLectures, tvTopics);
    }
    // id is the id of the lookup that returned null; for example, rv_sub_topics when rv_notes was
    // found but rv_sub_topics was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
