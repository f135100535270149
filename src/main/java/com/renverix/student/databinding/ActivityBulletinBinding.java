/*
 * Binds the bulletin list screen's progress bar, list and toolbar to typed fields. inflate builds
 * the layout tree and passes it to bind, which finds the three children by ID in order and throws
 * with the resource name of the first one that is absent.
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

public final class ActivityBulletinBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root passed to it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbBulletin;

  @NonNull
  public final RecyclerView rvBulletin;

  @NonNull
  public final Toolbar tlSub;

  private ActivityBulletinBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbBulletin,
      @NonNull RecyclerView rvBulletin, @NonNull Toolbar tlSub) {
    this.rootView = rootView;
    this.pbBulletin = pbBulletin;
    this.rvBulletin = rvBulletin;
    this.tlSub = tlSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the next step when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulletinBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The three lookups run in declaration order, so when several IDs are missing only the first
    // is reported, starting with the progress bar.
    missingId: {
      id = R.id.pb_bulletin;
      ProgressBar pbBulletin = rootView.findViewById(id);
      if (pbBulletin == null) {
        break missingId;
      }

      id = R.id.rv_bulletin;
      RecyclerView rvBulletin = rootView.findViewById(id);
      if (rvBulletin == null) {
        break missingId;
      }

      id = R.id.tl_sub;
      Toolbar tlSub = rootView.findViewById(id);
      if (tlSub == null) {
        break missingId;
      }

      return new ActivityBulletinBinding((LinearLayout) rootView, pbBulletin, rvBulletin, tlSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
