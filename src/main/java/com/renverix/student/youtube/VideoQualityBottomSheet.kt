/*
 * Shows a list of video quality options in a bottom sheet and reports the tapped row's index to a
 * listener. newInstance stores the options in the fragment arguments, and onViewCreated reads them
 * back into an ItemAdapter. The listener is taken in onAttach from the parent fragment, or else
 * from the host context, and is cleared in onDetach. When shown, the dialog opens fully expanded
 * and cannot be dragged. The view binding exists only between onCreateView and onDestroyView.
 */
package com.renverix.student.youtube

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renverix.student.R
import com.renverix.student.databinding.FragmentVideoQualityBottomSheetListDialogBinding
import com.renverix.student.youtube.model.VideoQualityList

/**
 * The arguments key of the list of quality options.
 */
private const val ARG_VIDEO_QUALITY_LIST = "item_count"

class VideoQualityBottomSheet : BottomSheetDialogFragment() {


    /**
     * This is non-null only between onAttach and onDetach.
     */
    private var videoQualityInteractionListener: VideoQualityInteractionListener? = null
    private var _binding: FragmentVideoQualityBottomSheetListDialogBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // design_bottom_sheet is the Material library's container for the sheet, so the
            // behavior must be looked up on it; the !! throws if the view is not found.
            val bottomSheetInternal: FrameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)!!
            // Together with skipCollapsed, the sheet never rests half open, and with dragging off
            // it closes only through dismiss paths such as the close button.
            BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheetInternal).skipCollapsed = true
            BottomSheetBehavior.from(bottomSheetInternal).isHideable = true
            BottomSheetBehavior.from(bottomSheetInternal).isDraggable = false
        }
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val listener = parentFragment ?: context
        // A parent fragment takes precedence even when it does not implement the interface, in
        // which case the cast throws instead of falling back to the context.
        videoQualityInteractionListener = listener as VideoQualityInteractionListener
    }

    override fun onDetach() {
        videoQualityInteractionListener = null
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideoQualityBottomSheetListDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the argument is missing the adapter stays null and the list shows nothing.
        var adapter: ItemAdapter? = null
        val args = arguments
        if (args?.getParcelableArrayList<VideoQualityList>(ARG_VIDEO_QUALITY_LIST) != null) {
            // The adapter receives the listener as it is at view creation and keeps that
            // reference.
            adapter = arguments?.getParcelableArrayList<VideoQualityList>(ARG_VIDEO_QUALITY_LIST)
                ?.let { ItemAdapter(it, videoQualityInteractionListener, this) }
        }
        with(binding.videoRv) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
            adapter?.notifyDataSetChanged()
        }

        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }

    class ItemAdapter(
        private val videoQualityList: List<VideoQualityList>,
        private val videoQualityInteractionListener: VideoQualityInteractionListener?,
        private val bottomSheet: VideoQualityBottomSheet,


    ) : RecyclerView.Adapter<ItemAdapter.MyViewHolder>() {

        inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var iconBtn: ImageButton = view.findViewById(R.id.current)
            var qualityTv: TextView = view.findViewById(R.id.current_quality)
            var container: LinearLayout = view.findViewById(R.id.container)
        }

        private var context: Context? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.small_layout_video_quality, parent, false)
            return MyViewHolder(view)
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            context = recyclerView.context
        }

        override fun onBindViewHolder(holder: MyViewHolder, index: Int) {
            val item = videoQualityList[index]
            holder.qualityTv.text = item.videoQuality

            // INVISIBLE rather than GONE keeps the icon's space, so the quality labels stay
            // aligned across rows.
            if (item.isVideoQualitySelected) {
                holder.iconBtn.visibility = View.VISIBLE
            } else {
                holder.iconBtn.visibility = View.INVISIBLE
            }

            // The sheet is dismissed first, then the listener receives this row's index into the
            // list passed to newInstance.
            holder.container.setOnClickListener {
                bottomSheet.dismiss()
                videoQualityInteractionListener?.onVideoSelected(index)

            }
        }

        /**
         * Each position has its own view type, so RecyclerView never reuses one row's holder for a
         * different row.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
        override fun getItemCount(): Int {
            return videoQualityList.size
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view.
        _binding = null
    }

    interface VideoQualityInteractionListener {
        fun onVideoSelected(position: Int)
    }

    companion object {
        /**
         * Storing the list in arguments lets the fragment manager restore it when it recreates the
         * fragment.
         */
        fun newInstance(
            videoQualityList: ArrayList<VideoQualityList>
        ): VideoQualityBottomSheet =
            VideoQualityBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_VIDEO_QUALITY_LIST, videoQualityList)
                }
            }
    }
}
