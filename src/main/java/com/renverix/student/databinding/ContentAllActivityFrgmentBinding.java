/*
 * Wraps the content_all_activity_frgment layout. No child views are exposed, so the binding holds
 * only its ConstraintLayout root. inflate builds the tree detached, adds it to the parent on
 * request, and bind checks the root for null before casting it.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ContentAllActivityFrgmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentAllActivityFrgmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAllActivityFrgmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAllActivityFrgmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_all_activity_frgment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAllActivityFrgmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
    return new ContentAllActivityFrgmentBinding((ConstraintLayout) rootView);
  }
}
