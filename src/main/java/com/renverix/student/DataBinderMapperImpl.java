/*
 * Turns a layout resource id plus a root view into the matching binding object, and maps view tags
 * back to layout resource ids. getDataBinder first translates the resource id into a local
 * constant from 1 to 14 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag
 * equals the expected "layout/<name>_0" string and constructs that layout's binding class.
 * getLayoutId goes the other way, from tag string to resource id, through InnerLayoutIdLookup, so
 * the two static tables and the switch must list the same fourteen layouts under the same names.
 * convertBrIdToString resolves binding variable ids to names, and collectDependencies returns one
 * further mapper, the data binding library's base adapters mapper.
 */
package com.renverix.student;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renverix.student.databinding.ActivityBottomBindingImpl;
import com.renverix.student.databinding.ActivityCourseDetailsBindingImpl;
import com.renverix.student.databinding.ActivityLecturesVideoBindingImpl;
import com.renverix.student.databinding.ActivitySplashBindingImpl;
import com.renverix.student.databinding.ActivitySubTopicLecturesBindingImpl;
import com.renverix.student.databinding.ActivityTopicLecturesBindingImpl;
import com.renverix.student.databinding.AppBarMainBindingImpl;
import com.renverix.student.databinding.FragmentDashboardBindingImpl;
import com.renverix.student.databinding.FragmentMyContentBindingImpl;
import com.renverix.student.databinding.FragmentNewCoursesBindingImpl;
import com.renverix.student.databinding.FragmentNoticesBindingImpl;
import com.renverix.student.databinding.FragmentVideoQualityBottomSheetListDialogBindingImpl;
import com.renverix.student.databinding.LayoutStudentFeedbackBindingImpl;
import com.renverix.student.databinding.LayoutSubjectListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these layouts"; adding a layout needs a new unused positive constant here, an
   * entry in both tables and a switch case.
   */
  private static final int LAYOUT_ACTIVITYBOTTOM = 1;

  private static final int LAYOUT_ACTIVITYCOURSEDETAILS = 2;

  private static final int LAYOUT_ACTIVITYLECTURESVIDEO = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYSUBTOPICLECTURES = 5;

  private static final int LAYOUT_ACTIVITYTOPICLECTURES = 6;

  private static final int LAYOUT_APPBARMAIN = 7;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 8;

  private static final int LAYOUT_FRAGMENTMYCONTENT = 9;

  private static final int LAYOUT_FRAGMENTNEWCOURSES = 10;

  private static final int LAYOUT_FRAGMENTNOTICES = 11;

  private static final int LAYOUT_FRAGMENTVIDEOQUALITYBOTTOMSHEETLISTDIALOG = 12;

  private static final int LAYOUT_LAYOUTSTUDENTFEEDBACK = 13;

  private static final int LAYOUT_LAYOUTSUBJECTLIST = 14;

  /**
   * Keys are R.layout resource ids and values the local constants above; the initial capacity of
   * 14 matches the fourteen entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bottom, LAYOUT_ACTIVITYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_details, LAYOUT_ACTIVITYCOURSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lectures_video, LAYOUT_ACTIVITYLECTURESVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sub_topic_lectures, LAYOUT_ACTIVITYSUBTOPICLECTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_lectures, LAYOUT_ACTIVITYTOPICLECTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_content, LAYOUT_FRAGMENTMYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_courses, LAYOUT_FRAGMENTNEWCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notices, LAYOUT_FRAGMENTNOTICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_quality_bottom_sheet_list_dialog, LAYOUT_FRAGMENTVIDEOQUALITYBOTTOMSHEETLISTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_student_feedback, LAYOUT_LAYOUTSTUDENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subject_list, LAYOUT_LAYOUTSUBJECTLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table gives 0, skips the whole block and reaches the final
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because it names the layout the view was inflated from; a null tag
      // throws RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch, but the table only stores the values 1 to 14, so every
      // positive value reaches a case. Each case accepts only its own "_0" tag; any other tag,
      // such as "layout/activity_splash_0" arriving with the activity_bottom id, throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOTTOM: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // match and leads to the IllegalArgumentException below rather than a
          // ClassCastException.
          if ("layout/activity_bottom_0".equals(tag)) {
            return new ActivityBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEDETAILS: {
          if ("layout/activity_course_details_0".equals(tag)) {
            return new ActivityCourseDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLECTURESVIDEO: {
          if ("layout/activity_lectures_video_0".equals(tag)) {
            return new ActivityLecturesVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lectures_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBTOPICLECTURES: {
          if ("layout/activity_sub_topic_lectures_0".equals(tag)) {
            return new ActivitySubTopicLecturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_topic_lectures is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICLECTURES: {
          if ("layout/activity_topic_lectures_0".equals(tag)) {
            return new ActivityTopicLecturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_lectures is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCONTENT: {
          if ("layout/fragment_my_content_0".equals(tag)) {
            return new FragmentMyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCOURSES: {
          if ("layout/fragment_new_courses_0".equals(tag)) {
            return new FragmentNewCoursesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICES: {
          if ("layout/fragment_notices_0".equals(tag)) {
            return new FragmentNoticesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOQUALITYBOTTOMSHEETLISTDIALOG: {
          if ("layout/fragment_video_quality_bottom_sheet_list_dialog_0".equals(tag)) {
            return new FragmentVideoQualityBottomSheetListDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_quality_bottom_sheet_list_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTUDENTFEEDBACK: {
          if ("layout/layout_student_feedback_0".equals(tag)) {
            return new LayoutStudentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_student_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUBJECTLIST: {
          if ("layout/layout_subject_list_0".equals(tag)) {
            return new LayoutSubjectListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_subject_list is invalid. Received: " + tag);
        }
      }
    }
    // Only reached for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns a binding or throws.
    return null;
  }

  /**
   * Overload for a layout with several root views. For these layouts it never builds a binding,
   * and the only effect beyond returning null is the tag check on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps views[0] below from throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a null tag throws even though the method would
      // otherwise return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for known and unknown layout ids alike.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The ternary below is needed because auto-unboxing the null that HashMap.get returns for a
    // missing key would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is filled on the first call to convertBrIdToString, because Java
   * initialises a nested class only on first use, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Binding variable id to name; id 0 matches the _all constant.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Same lazy holder pattern for getLayoutId. Each key must be exactly the tag string tested in
   * getDataBinder and each value a key of INTERNAL_LAYOUT_ID_LOOKUP, or a tag resolved here would
   * map to a layout that getDataBinder cannot bind.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 14 matches the fourteen tag strings put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_bottom_0", R.layout.activity_bottom);
      sKeys.put("layout/activity_course_details_0", R.layout.activity_course_details);
      sKeys.put("layout/activity_lectures_video_0", R.layout.activity_lectures_video);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_sub_topic_lectures_0", R.layout.activity_sub_topic_lectures);
      sKeys.put("layout/activity_topic_lectures_0", R.layout.activity_topic_lectures);
      sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_my_content_0", R.layout.fragment_my_content);
      sKeys.put("layout/fragment_new_courses_0", R.layout.fragment_new_courses);
      sKeys.put("layout/fragment_notices_0", R.layout.fragment_notices);
      sKeys.put("layout/fragment_video_quality_bottom_sheet_list_dialog_0", R.layout.fragment_video_quality_bottom_sheet_list_dialog);
      sKeys.put("layout/layout_student_feedback_0", R.layout.layout_student_feedback);
      sKeys.put("layout/layout_subject_list_0", R.layout.layout_subject_list);
    }
  }
}
