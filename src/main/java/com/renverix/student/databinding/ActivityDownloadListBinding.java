/*
 * Binds the download list screen's app bar, list and toolbar under a ConstraintLayout root.
 * inflate hands the new tree to bind, which resolves the three IDs in order and throws with the
 * resource name of the first one missing.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.renverix.student.R;

public final class ActivityDownloadListBinding implements ViewBinding {
  /**
   * bind casts its root to ConstraintLayout, so only a root of that type can be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLyt;

  @NonNull
  public final RecyclerView downloadRv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLyt, @NonNull RecyclerView downloadRv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLyt = appbarLyt;
    this.downloadRv = downloadRv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params; attaching happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A null lookup jumps to the error path with id still set to that view; e.g. a missing list
    // leaves id at R.id.download_rv.
    missingId: {
      id = R.id.appbar_lyt;
      AppBarLayout appbarLyt = rootView.findViewById(id);
      if (appbarLyt == null) {
        break missingId;
      }

      id = R.id.download_rv;
      RecyclerView downloadRv = rootView.findViewById(id);
      if (downloadRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new ActivityDownloadListBinding((ConstraintLayout) rootView, appbarLyt, downloadRv,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
