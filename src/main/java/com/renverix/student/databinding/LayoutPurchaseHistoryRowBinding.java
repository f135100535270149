/*
 * Wraps one purchase history row: a FrameLayout root with four required TextViews for the course,
 * payment amount, payment date and payment id. inflate creates the tree and calls bind. bind looks
 * the four up in that order and either returns the holder or throws for the first missing id. The
 * holder only stores view references; filling in text is left to whoever uses it.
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

public final class LayoutPurchaseHistoryRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentDate;

  @NonNull
  public final TextView tvPaymentId;

  private LayoutPurchaseHistoryRowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCourse, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentDate, @NonNull TextView tvPaymentId) {
    this.rootView = rootView;
    this.tvCourse = tvCourse;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentId = tvPaymentId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only. Attaching depends solely on
    // attachToParent at the addView call.
    View root = inflater.inflate(R.layout.layout_purchase_history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchaseHistoryRowBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      // Lookups run in a fixed order: course, amount, date, id. If the amount view is absent, the
      // loop stops there and date and id are never searched.
      id = R.id.tv_course;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = rootView.findViewById(id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_date;
      TextView tvPaymentDate = rootView.findViewById(id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tv_payment_id;
      TextView tvPaymentId = rootView.findViewById(id);
      if (tvPaymentId == null) {
        break missingId;
      }

      // All four views are non-null at this point, matching the @NonNull fields. The root must
      // still be a FrameLayout for the cast to succeed.
      return new LayoutPurchaseHistoryRowBinding((FrameLayout) rootView, tvCourse, tvPaymentAmount,
          tvPaymentDate, tvPaymentId);
    }
    // For example, with tv_payment_date absent, id is R.id.tv_payment_date and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
