/*
 * Holds typed references to the sub-topic notes layout: a LinearLayout root, one RecyclerView and
 * a toolbar. bind finds both children by id and returns a holder only if both exist, so its fields
 * are never null. The inflate overloads inflate the layout and pass its root to bind.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ActivityNotesSubTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final Toolbar tlSub;

  private ActivityNotesSubTopicBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNotes, @NonNull Toolbar tlSub) {
    this.rootView = rootView;
    this.rvNotes = rvNotes;
    this.tlSub = tlSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesSubTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesSubTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the LinearLayout root that bind casts. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_notes_sub_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesSubTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_notes;
      RecyclerView rvNotes = rootView.findViewById(id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.tl_sub;
      Toolbar tlSub = rootView.findViewById(id);
      if (tlSub == null) {
        break missingId;
      }

      return new ActivityNotesSubTopicBinding((LinearLayout) rootView, rvNotes, tlSub);
    }
    // Only a break reaches this line, with id naming the view that was not found: rv_notes or
    // tl_sub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
