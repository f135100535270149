/*
 * Holds typed references to the new-bulletin form: a LinearLayout root with a text input, a
 * floating action button, a progress bar and a toolbar. bind resolves the four children by id in
 * the order they are declared and returns a holder only if all four are found; otherwise it
 * reports the first missing one. Both inflate overloads inflate the layout and hand its root to
 * bind.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renverix.student.R;

public final class ActivityNewBulletinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etNewBulletin;

  @NonNull
  public final FloatingActionButton fabCreateBulletin;

  @NonNull
  public final ProgressBar pbNewBulletin;

  @NonNull
  public final Toolbar tlSub;

  private ActivityNewBulletinBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etNewBulletin,
      @NonNull FloatingActionButton fabCreateBulletin, @NonNull ProgressBar pbNewBulletin,
      @NonNull Toolbar tlSub) {
    this.rootView = rootView;
    this.etNewBulletin = etNewBulletin;
    this.fabCreateBulletin = fabCreateBulletin;
    this.pbNewBulletin = pbNewBulletin;
    this.tlSub = tlSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated LinearLayout as the return value, which bind casts; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_bulletin, parent, false);
    // This branch needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBulletinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_new_bulletin;
      TextInputEditText etNewBulletin = rootView.findViewById(id);
      if (etNewBulletin == null) {
        break missingId;
      }

      id = R.id.fab_create_bulletin;
      FloatingActionButton fabCreateBulletin = rootView.findViewById(id);
      if (fabCreateBulletin == null) {
        break missingId;
      }

      id = R.id.pb_new_bulletin;
      ProgressBar pbNewBulletin = rootView.findViewById(id);
      if (pbNewBulletin == null) {
        break missingId;
      }

      id = R.id.tl_sub;
      Toolbar tlSub = rootView.findViewById(id);
      if (tlSub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // after all four children were found.
      return new ActivityNewBulletinBinding((LinearLayout) rootView, etNewBulletin,
          fabCreateBulletin, pbNewBulletin, tlSub);
    }
    // Only a break reaches this line, so id is the id that findViewById failed to match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
