/*
 * Holds typed references to the notes screen: a LinearLayout root with two RecyclerViews, a
 * progress bar, a toolbar, two TextViews, a selector row and an included empty-result layout. bind
 * walks the ids in a fixed order and builds the holder only when all of them are present. The
 * included layout is not stored as a plain view; it is first wrapped with
 * LayoutEmptyResultBinding.bind. The inflate overloads inflate the layout and pass its root to
 * bind.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ActivityNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the result of LayoutEmptyResultBinding.bind applied to the view with id fl_empty, not
   * that view itself.
   */
  @NonNull
  public final LayoutEmptyResultBinding flEmpty;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final ProgressBar pbNotes;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final Toolbar tlSub;

  @NonNull
  public final TextView tvAllLectures;

  @NonNull
  public final TextView tvTopics;

  private ActivityNotesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyResultBinding flEmpty, @NonNull LinearLayout llSelector,
      @NonNull ProgressBar pbNotes, @NonNull RecyclerView rvNotes,
      @NonNull RecyclerView rvTopics, @NonNull Toolbar tlSub, @NonNull TextView tvAllLectures,
      @NonNull TextView tvTopics) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.llSelector = llSelector;
    this.pbNotes = pbNotes;
    this.rvNotes = rvNotes;
    this.rvTopics = rvTopics;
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
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout root as the returned view and the parent only supplies layout
    // params; when attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_empty;
      // Only the presence of the included root is checked here. The next line wraps it before the
      // remaining lookups run, so any exception from that wrap surfaces before any later id is
      // tried.
      View flEmpty = rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }
      LayoutEmptyResultBinding binding_flEmpty = LayoutEmptyResultBinding.bind(flEmpty);

      id = R.id.ll_selector;
      LinearLayout llSelector = rootView.findViewById(id);
      if (llSelector == null) {
        break missingId;
      }

      id = R.id.pb_notes;
      ProgressBar pbNotes = rootView.findViewById(id);
      if (pbNotes == null) {
        break missingId;
      }

      id = R.id.rv_notes;
      RecyclerView rvNotes = rootView.findViewById(id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.rv_topics;
      RecyclerView rvTopics = rootView.findViewById(id);
      if (rvTopics == null) {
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

      // The root cast fails with ClassCastException if bind is given a tree whose root is not a
      // LinearLayout.
      return new ActivityNotesBinding((LinearLayout) rootView, binding_flEmpty, llSelector,
          pbNotes, rvNotes, rvTopics, tlSub, tvAllLectures, tvTopics);
    }
    // id holds the last id assigned before the break; for example, rv_topics when rv_notes was
    // found but rv_topics was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
