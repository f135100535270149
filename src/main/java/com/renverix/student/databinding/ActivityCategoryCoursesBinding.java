/*
 * Binds the category course list screen, including an included empty-result layout that gets its
 * own nested binding. inflate passes the tree to bind, which resolves each child by ID in order.
 * bind wraps the include's root in LayoutEmptyResultBinding and throws with the name of the first
 * missing ID.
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

public final class ActivityCategoryCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included empty-result layout, so its children are reached through this
   * field rather than through the root.
   */
  @NonNull
  public final LayoutEmptyResultBinding flEmpty;

  @NonNull
  public final RecyclerView rvCategoryCourses;

  @NonNull
  public final Toolbar tlSub;

  private ActivityCategoryCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyResultBinding flEmpty, @NonNull RecyclerView rvCategoryCourses,
      @NonNull Toolbar tlSub) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.rvCategoryCourses = rvCategoryCourses;
    this.tlSub = tlSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the root's layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_category_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryCoursesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The include's root is found as a plain View by the ID set on the include, then bound on
      // the line after the check.
      id = R.id.fl_empty;
      View flEmpty = rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the list and toolbar are looked up, so any exception from it
      // surfaces before those two are checked.
      LayoutEmptyResultBinding binding_flEmpty = LayoutEmptyResultBinding.bind(flEmpty);

      id = R.id.rv_category_courses;
      RecyclerView rvCategoryCourses = rootView.findViewById(id);
      if (rvCategoryCourses == null) {
        break missingId;
      }

      id = R.id.tl_sub;
      Toolbar tlSub = rootView.findViewById(id);
      if (tlSub == null) {
        break missingId;
      }

      return new ActivityCategoryCoursesBinding((LinearLayout) rootView, binding_flEmpty,
          rvCategoryCourses, tlSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
