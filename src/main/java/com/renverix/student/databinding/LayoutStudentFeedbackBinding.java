/*
 * Declares typed fields for the student feedback layout: a button, a RecyclerView and three
 * TextViews. Unlike the plain view holders, it extends ViewDataBinding and is abstract. None of
 * its methods searches the tree; instances come from ViewDataBinding.inflateInternal or from
 * ViewDataBinding's bind(component, view, layoutId), both keyed by
 * R.layout.layout_student_feedback. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renverix.student.R;

public abstract class LayoutStudentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btnViewAllRatings;

  @NonNull
  public final RecyclerView rvStudentFeedbacks;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvStudentFeedbacks;

  @NonNull
  public final TextView tvStudentRating;

  /**
   * The fields are set from constructor arguments. _bindingComponent, _root and _localFieldCount
   * go straight to ViewDataBinding, which keeps the root returned by getRoot.
   */
  protected LayoutStudentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnViewAllRatings, RecyclerView rvStudentFeedbacks, TextView textView4,
      TextView tvStudentFeedbacks, TextView tvStudentRating) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnViewAllRatings = btnViewAllRatings;
    this.rvStudentFeedbacks = rvStudentFeedbacks;
    this.textView4 = textView4;
    this.tvStudentFeedbacks = tvStudentFeedbacks;
    this.tvStudentRating = tvStudentRating;
  }

  @NonNull
  public static LayoutStudentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default binding component, so the result matches the deprecated
    // four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStudentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout into the parent and handles attachToParent itself.
    // Unlike the other holders, this class makes no separate addView call.
    return ViewDataBinding.<LayoutStudentFeedbackBinding>inflateInternal(inflater, R.layout.layout_student_feedback, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutStudentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStudentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must place the root in a container.
    return ViewDataBinding.<LayoutStudentFeedbackBinding>inflateInternal(inflater, R.layout.layout_student_feedback, null, false, component);
  }

  @NonNull
  public static LayoutStudentFeedbackBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component, through the deprecated
    // two-argument overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStudentFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's bind is cast to this type. A view inflated from a different
    // layout id would not produce an instance of it.
    return (LayoutStudentFeedbackBinding)bind(component, view, R.layout.layout_student_feedback);
  }
}
