/*
 * Unlike the other bindings here, this class extends the data binding library's ViewDataBinding,
 * is abstract, and exposes four final view fields for the
 * fragment_video_quality_bottom_sheet_list_dialog layout. Each inflate and bind overload without a
 * component argument fetches DataBindingUtil.getDefaultComponent() and forwards to a deprecated
 * overload that takes the component as Object. Those overloads pass this layout's resource id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the library creates the instance
 * there. The protected constructor only hands the component, root and local field count to the
 * superclass and stores the views.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renverix.student.R;

public abstract class FragmentVideoQualityBottomSheetListDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView videoRv;

  protected FragmentVideoQualityBottomSheetListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton closeBtn, ConstraintLayout constraintLayout4,
      TextView titleTv, RecyclerView videoRv) {
    // Must come first, as Java requires; the three underscore arguments reach ViewDataBinding
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.constraintLayout4 = constraintLayout4;
    this.titleTv = titleTv;
    this.videoRv = videoRv;
  }

  @NonNull
  public static FragmentVideoQualityBottomSheetListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes above, attaching is left to the library through attachToRoot
    // rather than a separate addView call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object rather than DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoQualityBottomSheetListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument fixes the type of the generic result from inflateInternal to this
    // class.
    return ViewDataBinding.<FragmentVideoQualityBottomSheetListDialogBinding>inflateInternal(inflater, R.layout.fragment_video_quality_bottom_sheet_list_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoQualityBottomSheetListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object rather than DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentVideoQualityBottomSheetListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the result's root is not part of any view
    // group yet.
    return ViewDataBinding.<FragmentVideoQualityBottomSheetListDialogBinding>inflateInternal(inflater, R.layout.fragment_video_quality_bottom_sheet_list_dialog, null, false, component);
  }

  public static FragmentVideoQualityBottomSheetListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as Object rather than DataBindingComponent.
   */
  @Deprecated
  public static FragmentVideoQualityBottomSheetListDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for the view; the cast narrows its
    // general ViewDataBinding result to this type.
    return (FragmentVideoQualityBottomSheetListDialogBinding)bind(component, view, R.layout.fragment_video_quality_bottom_sheet_list_dialog);
  }
}
