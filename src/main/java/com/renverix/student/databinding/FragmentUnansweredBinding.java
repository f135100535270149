/*
 * Binds the fragment_unanswered layout, whose FrameLayout root must contain a LinearLayout with
 * the id ll_unanswered. The inflate overloads inflate the layout detached, add it to the parent
 * when asked, and call bind, which either returns the binding or throws naming that id.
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

public final class FragmentUnansweredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llUnanswered;

  private FragmentUnansweredBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llUnanswered) {
    this.rootView = rootView;
    this.llUnanswered = llUnanswered;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnansweredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnansweredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root rather than the parent, because attaching is left to addView
    // below.
    View root = inflater.inflate(R.layout.fragment_unanswered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnansweredBinding bind(@NonNull View rootView) {
    // Only one lookup is made, so a failure here can only ever name ll_unanswered.
    int id;
    missingId: {
      id = R.id.ll_unanswered;
      LinearLayout llUnanswered = rootView.findViewById(id);
      if (llUnanswered == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentUnansweredBinding((FrameLayout) rootView, llUnanswered);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
