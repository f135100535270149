/*
 * Binds the activity_tests layout into typed fields. inflate builds the view tree without
 * attaching it, adds it to a parent if asked, and passes the root to bind. bind looks up each
 * required child by id and throws on the first one absent. The result is an immutable holder that
 * a screen reads instead of calling findViewById itself.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ActivityTestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included empty-result layout wrapped in its own binding, not the raw view, so its
   * inner views are reached through that binding's fields.
   */
  @NonNull
  public final LayoutEmptyResultBinding flEmpty;

  @NonNull
  public final ProgressBar pbTests;

  @NonNull
  public final RecyclerView rvTests;

  @NonNull
  public final Toolbar tlSub;

  private ActivityTestsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyResultBinding flEmpty, @NonNull ProgressBar pbTests,
      @NonNull RecyclerView rvTests, @NonNull Toolbar tlSub) {
    this.rootView = rootView;
    this.flEmpty = flEmpty;
    this.pbTests = pbTests;
    this.rvTests = rvTests;
    this.tlSub = tlSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a tree with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false so that inflate returns the layout's own root, which bind needs.
    // Attaching happens separately below and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If fl_empty is missing, id still holds R.id.fl_empty when control leaves the block, so the
    // message names that id; the same holds for each later lookup.
    missingId: {
      id = R.id.fl_empty;
      View flEmpty = rootView.findViewById(id);
      if (flEmpty == null) {
        break missingId;
      }
      LayoutEmptyResultBinding binding_flEmpty = LayoutEmptyResultBinding.bind(flEmpty);

      id = R.id.pb_tests;
      ProgressBar pbTests = rootView.findViewById(id);
      if (pbTests == null) {
        break missingId;
      }

      id = R.id.rv_tests;
      RecyclerView rvTests = rootView.findViewById(id);
      if (rvTests == null) {
        break missingId;
      }

      id = R.id.tl_sub;
      Toolbar tlSub = rootView.findViewById(id);
      if (tlSub == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityTestsBinding((LinearLayout) rootView, binding_flEmpty, pbTests, rvTests,
          tlSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
