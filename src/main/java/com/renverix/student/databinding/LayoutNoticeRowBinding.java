/*
 * Wraps the notice row layout: a FrameLayout root with two required TextViews, one for a date and
 * one for the notice body. The inflate overloads build the tree and call bind. bind checks tv_date
 * first and tv_notice_body second, then builds the holder or throws for the first one missing.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutNoticeRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNoticeBody;

  private LayoutNoticeRowBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvNoticeBody) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvNoticeBody = tvNoticeBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does it. A null parent with
    // attachToParent true therefore fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_notice_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeRowBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      // Check order decides the report. If both children were missing, only R.id.tv_date would be
      // named, because the block is left at the first failure.
      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_notice_body;
      TextView tvNoticeBody = rootView.findViewById(id);
      if (tvNoticeBody == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed. A root of another type raises
      // ClassCastException rather than the missing-view error.
      return new LayoutNoticeRowBinding((FrameLayout) rootView, tvDate, tvNoticeBody);
    }
    // getResourceName expands the numeric id into the package:type/name form, so the message names
    // the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
