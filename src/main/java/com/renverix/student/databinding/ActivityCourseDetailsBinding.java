/*
 * Declares the typed view fields of the course details screen as a data-binding class, with static
 * factories that route inflation and binding through the data binding library. The overloads
 * without a component argument pass DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads hand the layout ID to ViewDataBinding, so the library
 * builds the concrete subclass and fills these fields. Callers get a populated instance only
 * through the factories, since the constructor is protected and serves subclasses. One field holds
 * a nested binding for an included subject list rather than a view.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.renverix.student.R;

/**
 * Abstract because the binding logic lives in a subclass that the library creates for this layout.
 */
public abstract class ActivityCourseDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final TextView btnReviews;

  @NonNull
  public final ConstraintLayout const1;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView cvBulletin;

  @NonNull
  public final CardView cvNotes;

  @NonNull
  public final CardView cvTests;

  @NonNull
  public final ImageView imvCourse;

  /**
   * Binding of the included subject list layout, not a View; its views are reached through it.
   */
  @NonNull
  public final LayoutSubjectListBinding layoutSubjectList;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ProgressBar subjectPgBar;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Toolbar tlSub;

  @NonNull
  public final TextView tvAbout;

  /**
   * A Material Chip rather than a plain TextView.
   */
  @NonNull
  public final Chip tvCategoryName;

  @NonNull
  public final SeeMoreTextView tvCourseDetails;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvValidity;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields this binding tracks; it and
   * the component go straight to the superclass before any view field is set.
   */
  protected ActivityCourseDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout2, TextView btnReviews, ConstraintLayout const1,
      ConstraintLayout container, CardView cvBulletin, CardView cvNotes, CardView cvTests,
      ImageView imvCourse, LayoutSubjectListBinding layoutSubjectList, LinearLayout linearLayout,
      ProgressBar subjectPgBar, TextView textView2, TextView textView3, Toolbar tlSub,
      TextView tvAbout, Chip tvCategoryName, SeeMoreTextView tvCourseDetails,
      TextView tvCourseTitle, TextView tvDescription, TextView tvTeacher, TextView tvValidity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout2 = appBarLayout2;
    this.btnReviews = btnReviews;
    this.const1 = const1;
    this.container = container;
    this.cvBulletin = cvBulletin;
    this.cvNotes = cvNotes;
    this.cvTests = cvTests;
    this.imvCourse = imvCourse;
    this.layoutSubjectList = layoutSubjectList;
    this.linearLayout = linearLayout;
    this.subjectPgBar = subjectPgBar;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tlSub = tlSub;
    this.tvAbout = tvAbout;
    this.tvCategoryName = tvCategoryName;
    this.tvCourseDetails = tvCourseDetails;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDescription = tvDescription;
    this.tvTeacher = tvTeacher;
    this.tvValidity = tvValidity;
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, using the library's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout ID selects which binding the library creates; the result is typed as this class.
    return ViewDataBinding.<ActivityCourseDetailsBinding>inflateInternal(inflater, R.layout.activity_course_details, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseDetailsBinding>inflateInternal(inflater, R.layout.activity_course_details, null, false, component);
  }

  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View view) {
    // view must be the root of activity_course_details, since the layout ID passed below decides
    // which binding is built.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with the explicit layout ID and casts the result.
    return (ActivityCourseDetailsBinding)bind(component, view, R.layout.activity_course_details);
  }
}
