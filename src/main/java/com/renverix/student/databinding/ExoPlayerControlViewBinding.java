/*
 * Holds typed references to the twelve views of the exo_player_control_view layout, under a
 * FrameLayout root, so callers can use them without their own findViewById calls. Both inflate
 * overloads inflate the layout and then hand its root to bind. A caller can also pass an already
 * inflated root to bind directly. bind looks up each ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so an instance exists only when every
 * view was found. bind casts the root to FrameLayout, so the root must be one.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.renverix.student.R;

public final class ExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView exoBack;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoFfwd;

  @NonNull
  public final ImageView exoFullScreen;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageView exoQuality;

  @NonNull
  public final ImageView exoRew;

  @NonNull
  public final ImageView exoSpeed;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling this.
   */
  private ExoPlayerControlViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView exoBack,
      @NonNull TextView exoDuration, @NonNull ImageView exoFfwd, @NonNull ImageView exoFullScreen,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageView exoQuality,
      @NonNull ImageView exoRew, @NonNull ImageView exoSpeed, @NonNull LinearLayout llProgress) {
    this.rootView = rootView;
    this.exoBack = exoBack;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoFullScreen = exoFullScreen;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoQuality = exoQuality;
    this.exoRew = exoRew;
    this.exoSpeed = exoSpeed;
    this.llProgress = llProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root's layout_ attributes are not resolved against any
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so root is the layout's own root and not parent. A
    // non-null parent is still used to build matching layout params.
    View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below,
    // skipping the constructor call.
    missingId: {
      id = R.id.exo_back;
      ImageView exoBack = rootView.findViewById(id);
      if (exoBack == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageView exoFfwd = rootView.findViewById(id);
      if (exoFfwd == null) {
        break missingId;
      }

      // This layout uses the mixed-case ID exo_fullScreen; the styled control layout looks up a
      // different ID for its full-screen button.
      id = R.id.exo_fullScreen;
      ImageView exoFullScreen = rootView.findViewById(id);
      if (exoFullScreen == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = rootView.findViewById(id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = rootView.findViewById(id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_quality;
      ImageView exoQuality = rootView.findViewById(id);
      if (exoQuality == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageView exoRew = rootView.findViewById(id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.exo_speed;
      ImageView exoSpeed = rootView.findViewById(id);
      if (exoSpeed == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, for example when bind
      // is given the root of another layout that happens to contain all these IDs.
      return new ExoPlayerControlViewBinding((FrameLayout) rootView, exoBack, exoDuration, exoFfwd,
          exoFullScreen, exoPause, exoPlay, exoPosition, exoProgress, exoQuality, exoRew, exoSpeed,
          llProgress);
    }
    // getResourceName turns the failed numeric ID into a package:type/entry string for the
    // message. It throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
