/*
 * Binds the content_test layout into twelve typed fields: six TextViews, three Buttons, an
 * ImageButton, an ImageView and a plain View. inflate creates the tree without attaching it, adds
 * it to a parent on request, and passes the root to bind. bind resolves each child by id in
 * declaration order and throws on the first one absent. A binding is built only after all twelve
 * lookups succeed, so no field of a returned binding is null.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ContentTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClearSelection;

  /**
   * Declared as ImageButton, unlike the three Button fields, so it has no setText and is driven
   * through its image.
   */
  @NonNull
  public final ImageButton btMarkQuestion;

  @NonNull
  public final Button btNextQuestion;

  @NonNull
  public final Button btPrevQuestion;

  /**
   * Typed as plain View, exposing only View methods.
   */
  @NonNull
  public final View divider8;

  @NonNull
  public final ImageView ivQuestionImage;

  /**
   * Options A to D are four separate TextView fields; this binding exposes no shared container for
   * them.
   */
  @NonNull
  public final TextView tvOptionA;

  @NonNull
  public final TextView tvOptionB;

  @NonNull
  public final TextView tvOptionC;

  @NonNull
  public final TextView tvOptionD;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionNumber;

  private ContentTestBinding(@NonNull LinearLayout rootView, @NonNull Button btClearSelection,
      @NonNull ImageButton btMarkQuestion, @NonNull Button btNextQuestion,
      @NonNull Button btPrevQuestion, @NonNull View divider8, @NonNull ImageView ivQuestionImage,
      @NonNull TextView tvOptionA, @NonNull TextView tvOptionB, @NonNull TextView tvOptionC,
      @NonNull TextView tvOptionD, @NonNull TextView tvQuestion, @NonNull TextView tvQuestionNumber) {
    this.rootView = rootView;
    this.btClearSelection = btClearSelection;
    this.btMarkQuestion = btMarkQuestion;
    this.btNextQuestion = btNextQuestion;
    this.btPrevQuestion = btPrevQuestion;
    this.divider8 = divider8;
    this.ivQuestionImage = ivQuestionImage;
    this.tvOptionA = tvOptionA;
    this.tvOptionB = tvOptionB;
    this.tvOptionC = tvOptionC;
    this.tvOptionD = tvOptionD;
    this.tvQuestion = tvQuestion;
    this.tvQuestionNumber = tvQuestionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the layout's own root reaches bind. The separate addView
    // step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. If tv_option_c is absent, the six
    // earlier lookups plus options A and B succeed, id holds R.id.tv_option_c, and the exception
    // names that id.
    missingId: {
      id = R.id.bt_clear_selection;
      Button btClearSelection = rootView.findViewById(id);
      if (btClearSelection == null) {
        break missingId;
      }

      id = R.id.bt_mark_question;
      ImageButton btMarkQuestion = rootView.findViewById(id);
      if (btMarkQuestion == null) {
        break missingId;
      }

      id = R.id.bt_next_question;
      Button btNextQuestion = rootView.findViewById(id);
      if (btNextQuestion == null) {
        break missingId;
      }

      id = R.id.bt_prev_question;
      Button btPrevQuestion = rootView.findViewById(id);
      if (btPrevQuestion == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = rootView.findViewById(id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.iv_question_image;
      ImageView ivQuestionImage = rootView.findViewById(id);
      if (ivQuestionImage == null) {
        break missingId;
      }

      id = R.id.tv_option_a;
      TextView tvOptionA = rootView.findViewById(id);
      if (tvOptionA == null) {
        break missingId;
      }

      id = R.id.tv_option_b;
      TextView tvOptionB = rootView.findViewById(id);
      if (tvOptionB == null) {
        break missingId;
      }

      id = R.id.tv_option_c;
      TextView tvOptionC = rootView.findViewById(id);
      if (tvOptionC == null) {
        break missingId;
      }

      id = R.id.tv_option_d;
      TextView tvOptionD = rootView.findViewById(id);
      if (tvOptionD == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_number;
      TextView tvQuestionNumber = rootView.findViewById(id);
      if (tvQuestionNumber == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new ContentTestBinding((LinearLayout) rootView, btClearSelection, btMarkQuestion,
          btNextQuestion, btPrevQuestion, divider8, ivQuestionImage, tvOptionA, tvOptionB, tvOptionC,
          tvOptionD, tvQuestion, tvQuestionNumber);
    }
    // getResourceName converts the id left by the failing lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
