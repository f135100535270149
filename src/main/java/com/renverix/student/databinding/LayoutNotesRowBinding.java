/*
 * Wraps the notes row layout: a LinearLayout root plus two required TextViews, a position label
 * and a title. The root is exposed twice, as getRoot() and as llNotesRow. bind gets that field by
 * casting the root, not by an id lookup. inflate creates the tree and delegates to bind, which
 * fails on the first missing TextView.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutNotesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout llNotesRow;

  @NonNull
  public final TextView tvNotePosition;

  @NonNull
  public final TextView tvNoteTitle;

  private LayoutNotesRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNotesRow,
      @NonNull TextView tvNotePosition, @NonNull TextView tvNoteTitle) {
    this.rootView = rootView;
    this.llNotesRow = llNotesRow;
    this.tvNotePosition = tvNotePosition;
    this.tvNoteTitle = tvNoteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notes_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotesRowBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      // No id is set for this step, so the root can never be the one reported missing. A root that
      // is not a LinearLayout fails here with ClassCastException before any lookup runs.
      LinearLayout llNotesRow = (LinearLayout) rootView;

      id = R.id.tv_note_position;
      TextView tvNotePosition = rootView.findViewById(id);
      if (tvNotePosition == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = rootView.findViewById(id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      // rootView fills two parameters: the private root and llNotesRow. getRoot() and llNotesRow
      // therefore return the same view.
      return new LayoutNotesRowBinding((LinearLayout) rootView, llNotesRow, tvNotePosition,
          tvNoteTitle);
    }
    // If tv_note_position is found but tv_note_title is not, id holds R.id.tv_note_title here and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
