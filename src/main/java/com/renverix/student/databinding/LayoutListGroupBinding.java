/*
 * Wraps the list group header layout: a RelativeLayout root with one required TextView,
 * lblListHeader. The inflate overloads create the tree and delegate to bind. bind also accepts a
 * view inflated elsewhere from the same layout.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblListHeader;

  private LayoutListGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lblListHeader) {
    this.rootView = rootView;
    this.lblListHeader = lblListHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so the root's layout_
    // attributes fit that parent. The addView below then attaches it at most once.
    View root = inflater.inflate(R.layout.layout_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListGroupBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.lblListHeader;
      TextView lblListHeader = rootView.findViewById(id);
      if (lblListHeader == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. Any other root type fails with
      // ClassCastException after the header is found.
      return new LayoutListGroupBinding((RelativeLayout) rootView, lblListHeader);
    }
    // lblListHeader is the only lookup, so id here is always R.id.lblListHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
