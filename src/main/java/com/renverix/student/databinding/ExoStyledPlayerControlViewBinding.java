/*
 * Binds the styled player controller's views, including a nested
 * ExoStyledEmbeddedTransportControlsBinding, to typed fields. Unlike the other bindings here,
 * inflate requires a parent and adds the layout's content straight into it. bind then searches
 * that parent, so getRoot returns the parent itself. bind checks the IDs in a fixed order and
 * throws a NullPointerException naming the first missing one. The nested binding is built partway
 * through that order, so its own missing-view error can come before any here. The root is stored
 * as a plain View, so no particular container type is required.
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
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ExoStyledPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout exoBasicControls;

  @NonNull
  public final FrameLayout exoBottomBar;

  @NonNull
  public final FrameLayout exoCenterView;

  @NonNull
  public final View exoCenterViewBackground;

  @NonNull
  public final TextView exoDuration;

  /**
   * A whole binding, not a view. Its three controls are reached through this field's own fields.
   */
  @NonNull
  public final ExoStyledEmbeddedTransportControlsBinding exoEmbeddedTransportControls;

  @NonNull
  public final ImageButton exoFullScreen;

  @NonNull
  public final LinearLayout exoMinimalControls;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final ImageView exoQuality;

  @NonNull
  public final ImageButton exoSettings;

  @NonNull
  public final LinearLayout exoTime;

  private ExoStyledPlayerControlViewBinding(@NonNull View rootView,
      @NonNull LinearLayout exoBasicControls, @NonNull FrameLayout exoBottomBar,
      @NonNull FrameLayout exoCenterView, @NonNull View exoCenterViewBackground,
      @NonNull TextView exoDuration,
      @NonNull ExoStyledEmbeddedTransportControlsBinding exoEmbeddedTransportControls,
      @NonNull ImageButton exoFullScreen, @NonNull LinearLayout exoMinimalControls,
      @NonNull TextView exoPosition, @NonNull View exoProgressPlaceholder,
      @NonNull ImageView exoQuality, @NonNull ImageButton exoSettings,
      @NonNull LinearLayout exoTime) {
    this.rootView = rootView;
    this.exoBasicControls = exoBasicControls;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterView = exoCenterView;
    this.exoCenterViewBackground = exoCenterViewBackground;
    this.exoDuration = exoDuration;
    this.exoEmbeddedTransportControls = exoEmbeddedTransportControls;
    this.exoFullScreen = exoFullScreen;
    this.exoMinimalControls = exoMinimalControls;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.exoQuality = exoQuality;
    this.exoSettings = exoSettings;
    this.exoTime = exoTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload exists, because the content is always attached to a parent.
   */
  @NonNull
  public static ExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a clear "parent" message at once, since the annotation alone does
    // not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns parent. The return value
    // is ignored because bind searches parent directly.
    inflater.inflate(R.layout.exo_styled_player_control_view, parent);
    // Binding parent means getRoot later returns the caller's own ViewGroup and not a new view.
    return bind(parent);
  }

  @NonNull
  public static ExoStyledPlayerControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.exo_basic_controls;
      LinearLayout exoBasicControls = rootView.findViewById(id);
      if (exoBasicControls == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar;
      FrameLayout exoBottomBar = rootView.findViewById(id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_center_view;
      FrameLayout exoCenterView = rootView.findViewById(id);
      if (exoCenterView == null) {
        break missingId;
      }

      id = R.id.exo_center_view_background;
      View exoCenterViewBackground = rootView.findViewById(id);
      if (exoCenterViewBackground == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_embedded_transport_controls;
      // Fetched as a plain View, since only its children are used, by the nested bind.
      View exoEmbeddedTransportControls = rootView.findViewById(id);
      if (exoEmbeddedTransportControls == null) {
        break missingId;
      }
      // Runs the nested bind at once. If one of its three children is missing, that bind throws
      // its own exception naming the child's ID, and the IDs below are never checked.
      ExoStyledEmbeddedTransportControlsBinding binding_exoEmbeddedTransportControls = ExoStyledEmbeddedTransportControlsBinding.bind(exoEmbeddedTransportControls);

      // Looks up the all-lowercase ID exo_fullscreen, and binds it as an ImageButton.
      id = R.id.exo_fullscreen;
      ImageButton exoFullScreen = rootView.findViewById(id);
      if (exoFullScreen == null) {
        break missingId;
      }

      id = R.id.exo_minimal_controls;
      LinearLayout exoMinimalControls = rootView.findViewById(id);
      if (exoMinimalControls == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = rootView.findViewById(id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_quality;
      ImageView exoQuality = rootView.findViewById(id);
      if (exoQuality == null) {
        break missingId;
      }

      id = R.id.exo_settings;
      ImageButton exoSettings = rootView.findViewById(id);
      if (exoSettings == null) {
        break missingId;
      }

      id = R.id.exo_time;
      LinearLayout exoTime = rootView.findViewById(id);
      if (exoTime == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View works as the root, unlike bindings here that cast
      // to a specific layout class.
      return new ExoStyledPlayerControlViewBinding(rootView, exoBasicControls, exoBottomBar,
          exoCenterView, exoCenterViewBackground, exoDuration, binding_exoEmbeddedTransportControls,
          exoFullScreen, exoMinimalControls, exoPosition, exoProgressPlaceholder, exoQuality,
          exoSettings, exoTime);
    }
    // Reached only through a break, so id names the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
