/*
 * Binds the eight views of the exo_styled_player_view layout, such as the content frame, buttering
 * spinner, subtitles and overlay, to typed fields. inflate requires a parent, adds the layout's
 * content directly into it and then binds that parent. As a result getRoot returns the caller's
 * ViewGroup rather than a separate root. bind checks each ID in a fixed order and throws a
 * NullPointerException naming the first one missing, so a binding exists only with all eight views
 * present.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.renverix.student.R;

public final class ExoStyledPlayerViewBinding implements ViewBinding {
  /**
   * Either the parent passed to inflate or whatever view was given to bind. It is never cast, so
   * its type is unconstrained.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView exoArtwork;

  @NonNull
  public final ProgressBar exoBuffering;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final TextView exoErrorMessage;

  @NonNull
  public final FrameLayout exoOverlay;

  @NonNull
  public final View exoShutter;

  @NonNull
  public final SubtitleView exoSubtitles;

  private ExoStyledPlayerViewBinding(@NonNull View rootView, @NonNull ImageView exoArtwork,
      @NonNull ProgressBar exoBuffering, @NonNull AspectRatioFrameLayout exoContentFrame,
      @NonNull View exoControllerPlaceholder, @NonNull TextView exoErrorMessage,
      @NonNull FrameLayout exoOverlay, @NonNull View exoShutter,
      @NonNull SubtitleView exoSubtitles) {
    this.rootView = rootView;
    this.exoArtwork = exoArtwork;
    this.exoBuffering = exoBuffering;
    this.exoContentFrame = exoContentFrame;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
    this.exoErrorMessage = exoErrorMessage;
    this.exoOverlay = exoOverlay;
    this.exoShutter = exoShutter;
    this.exoSubtitles = exoSubtitles;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, because the content has to be attached to a parent.
   */
  @NonNull
  public static ExoStyledPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent", since @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches the content to parent. Its return value, parent itself, is not
    // needed.
    inflater.inflate(R.layout.exo_styled_player_view, parent);
    // Searching parent finds the views just added, along with any the parent already held with the
    // same IDs.
    return bind(parent);
  }

  @NonNull
  public static ExoStyledPlayerViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.exo_artwork;
      ImageView exoArtwork = rootView.findViewById(id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_buffering;
      ProgressBar exoBuffering = rootView.findViewById(id);
      if (exoBuffering == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      // Typed as the ExoPlayer AspectRatioFrameLayout, so a plain FrameLayout with this ID would
      // fail the implicit cast when assigned.
      AspectRatioFrameLayout exoContentFrame = rootView.findViewById(id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      View exoControllerPlaceholder = rootView.findViewById(id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_error_message;
      TextView exoErrorMessage = rootView.findViewById(id);
      if (exoErrorMessage == null) {
        break missingId;
      }

      id = R.id.exo_overlay;
      FrameLayout exoOverlay = rootView.findViewById(id);
      if (exoOverlay == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      View exoShutter = rootView.findViewById(id);
      if (exoShutter == null) {
        break missingId;
      }

      id = R.id.exo_subtitles;
      SubtitleView exoSubtitles = rootView.findViewById(id);
      if (exoSubtitles == null) {
        break missingId;
      }

      // Every argument has been null-checked above, matching the @NonNull fields.
      return new ExoStyledPlayerViewBinding(rootView, exoArtwork, exoBuffering, exoContentFrame,
          exoControllerPlaceholder, exoErrorMessage, exoOverlay, exoShutter, exoSubtitles);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
