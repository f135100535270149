/*
 * Holds typed references to the navigation drawer screen: the DrawerLayout root, a NavigationView,
 * an image, and TextViews for the username and each drawer entry. The inflate overloads end in
 * bind, which looks up each child by id in a fixed order. It builds the holder only when every
 * child is found; the first absent id stops the lookup and becomes an exception naming that view.
 * As a result every public field is non-null for any instance that exists.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.renverix.student.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvNavAbout;

  @NonNull
  public final TextView tvNavHome;

  @NonNull
  public final TextView tvNavLogout;

  @NonNull
  public final TextView tvNavMyContent;

  @NonNull
  public final TextView tvNavProfile;

  @NonNull
  public final TextView tvNavPurchaseHistory;

  @NonNull
  public final TextView tvNavRecentCourses;

  @NonNull
  public final TextView tvNavShare;

  @NonNull
  public final TextView tvNavSmartCourses;

  @NonNull
  public final TextView tvNavSupport;

  @NonNull
  public final TextView tvNavUsername;

  /**
   * Takes the root twice, once as rootView for getRoot and once as drawerLayout, and stores every
   * view as given without checks; only bind calls it.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imageView, @NonNull NavigationView navView, @NonNull TextView textView,
      @NonNull TextView tvNavAbout, @NonNull TextView tvNavHome, @NonNull TextView tvNavLogout,
      @NonNull TextView tvNavMyContent, @NonNull TextView tvNavProfile,
      @NonNull TextView tvNavPurchaseHistory, @NonNull TextView tvNavRecentCourses,
      @NonNull TextView tvNavShare, @NonNull TextView tvNavSmartCourses,
      @NonNull TextView tvNavSupport, @NonNull TextView tvNavUsername) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imageView = imageView;
    this.navView = navView;
    this.textView = textView;
    this.tvNavAbout = tvNavAbout;
    this.tvNavHome = tvNavHome;
    this.tvNavLogout = tvNavLogout;
    this.tvNavMyContent = tvNavMyContent;
    this.tvNavProfile = tvNavProfile;
    this.tvNavPurchaseHistory = tvNavPurchaseHistory;
    this.tvNavRecentCourses = tvNavRecentCourses;
    this.tvNavShare = tvNavShare;
    this.tvNavSmartCourses = tvNavSmartCourses;
    this.tvNavSupport = tvNavSupport;
    this.tvNavUsername = tvNavUsername;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the DrawerLayout itself rather than
    // the parent; a given parent still supplies layout params. Attaching afterwards by hand keeps
    // that return value. An attachToParent of true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still set
    // to the view that was not found.
    missingId: {
      // Because the root is cast here, a root that is not a DrawerLayout fails with
      // ClassCastException before any child is looked up, not with the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // findViewById searches the whole subtree, so these views may sit at any depth under the
      // drawer, including inside the NavigationView.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_nav_about;
      TextView tvNavAbout = rootView.findViewById(id);
      if (tvNavAbout == null) {
        break missingId;
      }

      id = R.id.tv_nav_home;
      TextView tvNavHome = rootView.findViewById(id);
      if (tvNavHome == null) {
        break missingId;
      }

      id = R.id.tv_nav_logout;
      TextView tvNavLogout = rootView.findViewById(id);
      if (tvNavLogout == null) {
        break missingId;
      }

      id = R.id.tv_nav_my_content;
      TextView tvNavMyContent = rootView.findViewById(id);
      if (tvNavMyContent == null) {
        break missingId;
      }

      id = R.id.tv_nav_profile;
      TextView tvNavProfile = rootView.findViewById(id);
      if (tvNavProfile == null) {
        break missingId;
      }

      id = R.id.tv_nav_purchase_history;
      TextView tvNavPurchaseHistory = rootView.findViewById(id);
      if (tvNavPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.tv_nav_recent_courses;
      TextView tvNavRecentCourses = rootView.findViewById(id);
      if (tvNavRecentCourses == null) {
        break missingId;
      }

      id = R.id.tv_nav_share;
      TextView tvNavShare = rootView.findViewById(id);
      if (tvNavShare == null) {
        break missingId;
      }

      id = R.id.tv_nav_smart_courses;
      TextView tvNavSmartCourses = rootView.findViewById(id);
      if (tvNavSmartCourses == null) {
        break missingId;
      }

      id = R.id.tv_nav_support;
      TextView tvNavSupport = rootView.findViewById(id);
      if (tvNavSupport == null) {
        break missingId;
      }

      id = R.id.tv_nav_username;
      TextView tvNavUsername = rootView.findViewById(id);
      if (tvNavUsername == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, imageView, navView,
          textView, tvNavAbout, tvNavHome, tvNavLogout, tvNavMyContent, tvNavProfile,
          tvNavPurchaseHistory, tvNavRecentCourses, tvNavShare, tvNavSmartCourses, tvNavSupport,
          tvNavUsername);
    }
    // getResourceName gives the full package:id/name form. A layout that lacks tv_nav_share but
    // has every earlier view reports that name; views later in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
