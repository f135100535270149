/*
 * Concrete binding for the course details screen. It maps every view of the inflated layout into a
 * 22-slot array and passes those slots to the abstract parent's fields. It declares no variables
 * of its own, so its work is rebind bookkeeping. A dirty mask, guarded by this object's monitor,
 * gets bits from invalidateAll and from change notices of the included subject list, and
 * executeBindings clears the mask and then runs the include's bindings. Lifecycle owners are
 * forwarded to the include.
 */
package com.renverix.student.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renverix.student.BR;
import com.renverix.student.R;

public class ActivityCourseDetailsBindingImpl extends ActivityCourseDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 22 slots: index 0 is the root ScrollView, 1 the view holding the include, 2 the include's
    // binding, and 3 through 21 the IDs listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    // The subject list include sits inside slot 1 (const1) and its binding is stored in slot 2.
    sIncludes.setIncludes(1, 
        new String[] {"layout_subject_list"},
        new int[] {2},
        new int[] {R.layout.layout_subject_list});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout2, 3);
    sViewsWithIds.put(R.id.tlSub, 4);
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.imvCourse, 6);
    sViewsWithIds.put(R.id.tvCourseTitle, 7);
    sViewsWithIds.put(R.id.tvCategoryName, 8);
    sViewsWithIds.put(R.id.tvDescription, 9);
    sViewsWithIds.put(R.id.btnReviews, 10);
    sViewsWithIds.put(R.id.tvCourseDetails, 11);
    sViewsWithIds.put(R.id.tvAbout, 12);
    sViewsWithIds.put(R.id.textView2, 13);
    sViewsWithIds.put(R.id.tvTeacher, 14);
    sViewsWithIds.put(R.id.textView3, 15);
    sViewsWithIds.put(R.id.tvValidity, 16);
    sViewsWithIds.put(R.id.linearLayout, 17);
    sViewsWithIds.put(R.id.cv_notes, 18);
    sViewsWithIds.put(R.id.cv_tests, 19);
    sViewsWithIds.put(R.id.cv_bulletin, 20);
    sViewsWithIds.put(R.id.subjectPgBar, 21);
  }
  @NonNull
  private final ScrollView mboundView0;

  public ActivityCourseDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and returns the filled array that the private
    // constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityCourseDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the local field count: the included binding is the only observed field, handled as
    // id 0 in onFieldChange.
    super(bindingComponent, root, 1
      , (com.google.android.material.appbar.AppBarLayout) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.cardview.widget.CardView) bindings[20]
      , (androidx.cardview.widget.CardView) bindings[18]
      , (androidx.cardview.widget.CardView) bindings[19]
      , (android.widget.ImageView) bindings[6]
      , (com.renverix.student.databinding.LayoutSubjectListBinding) bindings[2]
      , (android.widget.LinearLayout) bindings[17]
      , (android.widget.ProgressBar) bindings[21]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[15]
      , (androidx.appcompat.widget.Toolbar) bindings[4]
      , (android.widget.TextView) bindings[12]
      , (com.google.android.material.chip.Chip) bindings[8]
      , (com.abdulhakeem.seemoretextview.SeeMoreTextView) bindings[11]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[16]
      );
    // Clears the binding tags on const1 and the root ScrollView, the two mapped views that have no
    // ID in sViewsWithIds.
    this.const1.setTag(null);
    // Registers the include as local field 0, so its changes reach onFieldChange.
    setContainedBinding(this.layoutSubjectList);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, so the field initializer's all-ones mask is replaced by the full-rebind bit and a
    // first bind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the catch-all bit of the flag mapping; it overwrites any pending bits rather than
        // adding to them.
        mDirtyFlags = 0x2L;
    }
    layoutSubjectList.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Own flags are clear at this point, so the include's pending state decides the answer.
    if (layoutSubjectList.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the include on the same lifecycle owner as this binding.
    layoutSubjectList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeLayoutSubjectList((com.renverix.student.databinding.LayoutSubjectListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutSubjectList(LayoutSubjectListBinding LayoutSubjectList, int fieldId) {
    // Only the whole-object change (BR._all) sets bit 0x1; any other property ID returns false and
    // leaves the mask unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No views depend on variables, so clearing the mask and delegating to the include is the
      // whole update.
      mDirtyFlags = 0;
    }
    executeBindingsOn(layoutSubjectList);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable ID and stores nothing, since this layout declares no variables.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutSubjectList
      flag 1 (0x2L): null
    flag mapping end*/
}
