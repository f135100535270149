/*
 * Binds the three controls of the exo_styled_embedded_transport_controls layout, two amount
 * buttons and a play/pause button, to typed fields under a LinearLayout root. Either inflate
 * overload inflates the layout and passes its root to bind. bind checks the views in order and
 * throws on the first one it cannot find. ExoStyledPlayerControlViewBinding also calls bind on a
 * view it finds by ID, so this class serves both standalone inflation and a nested block.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class ExoStyledEmbeddedTransportControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exoFfwdWithAmount;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final Button exoRewWithAmount;

  private ExoStyledEmbeddedTransportControlsBinding(@NonNull LinearLayout rootView,
      @NonNull Button exoFfwdWithAmount, @NonNull ImageButton exoPlayPause,
      @NonNull Button exoRewWithAmount) {
    this.rootView = rootView;
    this.exoFfwdWithAmount = exoFfwdWithAmount;
    this.exoPlayPause = exoPlayPause;
    this.exoRewWithAmount = exoRewWithAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoStyledEmbeddedTransportControlsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoStyledEmbeddedTransportControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so root stays the LinearLayout itself. parent only
    // supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.exo_styled_embedded_transport_controls, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoStyledEmbeddedTransportControlsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.exo_ffwd_with_amount;
      Button exoFfwdWithAmount = rootView.findViewById(id);
      if (exoFfwdWithAmount == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = rootView.findViewById(id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_rew_with_amount;
      Button exoRewWithAmount = rootView.findViewById(id);
      if (exoRewWithAmount == null) {
        break missingId;
      }

      // When reached from the player control binding, the view found for
      // exo_embedded_transport_controls must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ExoStyledEmbeddedTransportControlsBinding((LinearLayout) rootView,
          exoFfwdWithAmount, exoPlayPause, exoRewWithAmount);
    }
    // Builds the message from the resource name of the last ID tried, the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
