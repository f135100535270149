/*
 * Builds a single-choice list with "Auto" followed by every track of every group mapped to a video
 * renderer, and applies the pick to the selector's parameters. The selector and dismiss listener
 * are set only through createForTrackSelector. willHaveContent lets a caller check for tracks
 * before showing the dialog. With a null selector the list holds only "Auto", and a pick just
 * dismisses.
 */
package com.renverix.student.utilities

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.renverix.student.R

/**
 * Lists "Auto" and the video tracks the track selector currently has; picking one sets it as the
 * video override of the selector's parameters ("Auto" clears the override).
 */
class TrackSelectionDialog : DialogFragment() {

    private var trackSelector: DefaultTrackSelector? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selector = trackSelector
        // Flattens the groups into (group, track index) pairs, so list position which maps back to
        // pair which - 1.
        val tracks = ArrayList<Pair<TrackGroup, Int>>()
        for (group in videoTrackGroups(selector)) {
            for (track in 0 until group.length) tracks.add(Pair(group, track))
        }
        val labels = arrayOf(getString(R.string.track_selection_auto)) +
                tracks.map { (group, track) -> label(group.getFormat(track)) }
        val overrides = selector?.parameters?.overrides
        // indexOfFirst gives -1 when no override matches, so "Auto" (0) is checked. A match at
        // pair 2 checks item 3. Only the first matching pair is marked.
        val checked = 1 + tracks.indexOfFirst { (group, track) ->
            overrides?.get(group)?.trackIndices?.contains(track) == true
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.track_selection_title)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                if (selector != null) {
                    val builder = selector.buildUponParameters()
                    if (which == 0) {
                        // Clearing the video overrides hands track choice back to the selector.
                        builder.clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    } else {
                        val (group, track) = tracks[which - 1]
                        // setOverrideForType replaces any existing override of the same track
                        // type, so only the latest pick stays.
                        builder.setOverrideForType(TrackSelectionOverride(group, track))
                    }
                    selector.setParameters(builder)
                }
                dialog.dismiss()
            }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwarded after the base class has handled the dismissal.
        onDismissListener?.onDismiss(dialog)
    }

    /**
     * Height 720 gives "720p". Without a height, a bitrate of 1500999 gives "1500 kbps" (integer
     * division). Without either, the format id is used, or "?".
     */
    private fun label(format: Format): String = when {
        format.height != Format.NO_VALUE -> "${format.height}p"
        format.bitrate != Format.NO_VALUE -> "${format.bitrate / 1000} kbps"
        else -> format.id ?: "?"
    }

    companion object {

        @JvmStatic
        fun willHaveContent(trackSelector: DefaultTrackSelector?): Boolean =
            videoTrackGroups(trackSelector).any { it.length > 0 }

        @JvmStatic
        fun createForTrackSelector(
            trackSelector: DefaultTrackSelector?,
            onDismissListener: DialogInterface.OnDismissListener
        ): TrackSelectionDialog = TrackSelectionDialog().apply {
            this.trackSelector = trackSelector
            this.onDismissListener = onDismissListener
        }

        private fun videoTrackGroups(trackSelector: DefaultTrackSelector?): List<TrackGroup> {
            // currentMappedTrackInfo is null until the selector has mapped tracks, which yields an
            // empty list.
            val info = trackSelector?.currentMappedTrackInfo ?: return emptyList()
            val groups = ArrayList<TrackGroup>()
            for (renderer in 0 until info.rendererCount) {
                // Groups from every video renderer are included, not just the first.
                if (info.getRendererType(renderer) != C.TRACK_TYPE_VIDEO) continue
                val trackGroups = info.getTrackGroups(renderer)
                for (index in 0 until trackGroups.length) groups.add(trackGroups.get(index))
            }
            return groups
        }
    }
}
