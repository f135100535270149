/*
 * Binds the fragment_smart_courses layout: a FrameLayout root, a RecyclerView, and an included
 * layout whose root carries the id flEmpty. The included part is stored not as a view but as a
 * LayoutEmptyResultBinding built from that view, so its children are reached through that nested
 * object. bind resolves flEmpty first, wraps it, and then resolves rv_smart_courses, throwing with
 * the first id it cannot find.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class FragmentSmartCoursesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding rather than a view; it was built from the view found under R.id.flEmpty.
   */
  @NonNull
  public final LayoutEmptyResultBinding flEmpty;

  @NonNull
  public final RecyclerView rvSmartCourses;

  private FragmentSmartCoursesBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutEmptyResultBinding flEmpty, @NonNull RecyclerView rvSmartCourses) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.rvSmartCourses = rvSmartCourses;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params; attachment happens through addView below so that
    // bind gets the FrameLayout root.
    View root = inflater.inflate(R.layout.fragment_smart_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartCoursesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flEmpty;
      // Looked up as a plain View because it is only passed on to the nested binding's bind and
      // never stored itself.
      View flEmpty = rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }
      // This runs before rv_smart_courses is looked up, so any exception thrown by the nested bind
      // surfaces even when the RecyclerView is also missing.
      LayoutEmptyResultBinding binding_flEmpty = LayoutEmptyResultBinding.bind(flEmpty);

      id = R.id.rv_smart_courses;
      RecyclerView rvSmartCourses = rootView.findViewById(id);
      if (rvSmartCourses == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a FrameLayout.
      return new FragmentSmartCoursesBinding((FrameLayout) rootView, binding_flEmpty,
          rvSmartCourses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
