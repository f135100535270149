/*
 * Declares the typed view fields of a binding for layout_subject_list, which are two buttons, a
 * RecyclerView and a price TextView, along with the static ways to obtain such a binding. Each
 * inflate and bind overload ends in ViewDataBinding, either inflating the layout or binding a view
 * already inflated from it. Concrete subclasses such as LayoutSubjectListBindingImpl supply the
 * views through the constructor.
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

public abstract class LayoutSubjectListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuyCourse;

  @NonNull
  public final Button btnViewAllVideos;

  @NonNull
  public final RecyclerView rvSubTopics;

  @NonNull
  public final TextView tvPrice;

  /**
   * _localFieldCount is the number of observed fields that the concrete binding tracks;
   * LayoutSubjectListBindingImpl passes 0.
   */
  protected LayoutSubjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBuyCourse, Button btnViewAllVideos, RecyclerView rvSubTopics, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyCourse = btnBuyCourse;
    this.btnViewAllVideos = btnViewAllVideos;
    this.rvSubTopics = rvSubTopics;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static LayoutSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
    // deprecated ones.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates layout_subject_list and returns the binding made for it, attaching
    // the view to parent only when attachToParent is true.
    return ViewDataBinding.<LayoutSubjectListBinding>inflateInternal(inflater, R.layout.layout_subject_list, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutSubjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSubjectListBinding>inflateInternal(inflater, R.layout.layout_subject_list, null, false, component);
  }

  @NonNull
  public static LayoutSubjectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSubjectListBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind creates the binding for this layout id over the given view,
    // and the cast assumes the view came from that layout.
    return (LayoutSubjectListBinding)bind(component, view, R.layout.layout_subject_list);
  }
}
