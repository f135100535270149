/*
 * Binds the single LinearLayout of the fragment_correct_answers layout, under a FrameLayout root.
 * Both inflate overloads inflate the layout and hand the root to bind. bind throws a
 * NullPointerException if the LinearLayout is missing, and casts the root to FrameLayout.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class FragmentCorrectAnswersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view exposed, looked up by ll_correct_answers.
   */
  @NonNull
  public final LinearLayout llCorrectAnswers;

  private FragmentCorrectAnswersBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llCorrectAnswers) {
    this.rootView = rootView;
    this.llCorrectAnswers = llCorrectAnswers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorrectAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root's layout params unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so that root is the FrameLayout and not parent. addView below attaches it only
    // on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_correct_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The exception names ll_correct_answers when it is absent.
   */
  @NonNull
  public static FragmentCorrectAnswersBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; id then holds its ID.
    int id;
    missingId: {
      id = R.id.ll_correct_answers;
      LinearLayout llCorrectAnswers = rootView.findViewById(id);
      if (llCorrectAnswers == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentCorrectAnswersBinding((FrameLayout) rootView, llCorrectAnswers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
