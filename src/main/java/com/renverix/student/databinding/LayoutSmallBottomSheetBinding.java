/*
 * Wraps a small bottom sheet layout: a LinearLayout root with two required ExpandableListViews,
 * playback_ev and quality_ev. inflate builds the tree and hands it to bind. bind resolves
 * playback_ev before quality_ev and either returns the holder or throws with the first missing id.
 * Adapters and listeners for the two lists are not set here.
 */
package com.renverix.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renverix.student.R;

public final class LayoutSmallBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under playback_ev. The view with that id must be an ExpandableListView, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableListView playbackEv;

  @NonNull
  public final ExpandableListView qualityEv;

  private LayoutSmallBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView playbackEv, @NonNull ExpandableListView qualityEv) {
    this.rootView = rootView;
    this.playbackEv = playbackEv;
    this.qualityEv = qualityEv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmallBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so attachToParent is always false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The addView below is the single place the
    // root gets attached.
    View root = inflater.inflate(R.layout.layout_small_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallBottomSheetBinding bind(@NonNull View rootView) {
    // The first required child that is missing leaves the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.playback_ev;
      ExpandableListView playbackEv = rootView.findViewById(id);
      if (playbackEv == null) {
        break missingId;
      }

      // Reached only when playback_ev was found. If just quality_ev is missing, id is
      // R.id.quality_ev at the throw.
      id = R.id.quality_ev;
      ExpandableListView qualityEv = rootView.findViewById(id);
      if (qualityEv == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups succeed. A root of another type throws
      // ClassCastException.
      return new LayoutSmallBottomSheetBinding((LinearLayout) rootView, playbackEv, qualityEv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
