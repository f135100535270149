/*
 * Wraps a question cell layout: a FrameLayout root holding a FrameLayout cv_question_cell, an
 * ImageView iv_marked and a TextView for the cell number. inflate creates the tree and delegates
 * to bind. bind resolves the three ids in order and throws with the name of the first one not
 * found.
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
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutQuestionCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FrameLayout, so the view with id cv_question_cell must be a FrameLayout, or the
   * assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout cvQuestionCell;

  @NonNull
  public final ImageView ivMarked;

  @NonNull
  public final TextView tvQuestionCellNumber;

  private LayoutQuestionCellBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cvQuestionCell, @NonNull ImageView ivMarked,
      @NonNull TextView tvQuestionCellNumber) {
    this.rootView = rootView;
    this.cvQuestionCell = cvQuestionCell;
    this.ivMarked = ivMarked;
    this.tvQuestionCellNumber = tvQuestionCellNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied. Callers placing the cell in a
    // container should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_question_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionCellBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      // findViewById also checks the view it is called on. If the root itself carried this id,
      // cvQuestionCell would be the root.
      id = R.id.cv_question_cell;
      FrameLayout cvQuestionCell = rootView.findViewById(id);
      if (cvQuestionCell == null) {
        break missingId;
      }

      id = R.id.iv_marked;
      ImageView ivMarked = rootView.findViewById(id);
      if (ivMarked == null) {
        break missingId;
      }

      id = R.id.tv_question_cell_number;
      TextView tvQuestionCellNumber = rootView.findViewById(id);
      if (tvQuestionCellNumber == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast requires a FrameLayout.
      return new LayoutQuestionCellBinding((FrameLayout) rootView, cvQuestionCell, ivMarked,
          tvQuestionCellNumber);
    }
    // If cv_question_cell and iv_marked are found but tv_question_cell_number is not, id holds
    // R.id.tv_question_cell_number here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
