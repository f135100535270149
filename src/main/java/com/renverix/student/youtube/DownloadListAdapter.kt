/*
 * Binds a list of ExoPlayer downloads to RecyclerView rows, or a single placeholder row when the
 * list is empty. Each normal row shows the download's title, percentage and size, a progress bar,
 * a status word, and a button whose click goes to the registered OnDownloadInteractionListener.
 * The owner supplies fresh snapshots through setDataList, which redraws every row. View type, item
 * count and binding all read the same current list.
 */
package com.renverix.student.youtube

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.Download.STATE_COMPLETED
import com.google.android.exoplayer2.offline.Download.STATE_DOWNLOADING
import com.google.android.exoplayer2.offline.Download.STATE_FAILED
import com.google.android.exoplayer2.offline.Download.STATE_QUEUED
import com.google.android.exoplayer2.offline.Download.STATE_REMOVING
import com.google.android.exoplayer2.offline.Download.STATE_RESTARTING
import com.google.android.exoplayer2.offline.Download.STATE_STOPPED
import com.google.android.exoplayer2.util.Util
import com.renverix.student.R
import com.renverix.student.utilities.BaseViewHolder
import com.renverix.student.utilities.Utils
import java.text.DecimalFormat

/**
 * The list is replaced whole by setDataList, never edited in place.
 */
class DownloadListAdapter(private var horizontalList: List<Download>) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * May be null; clicks then do nothing, because the holder reads it with ?. only when the
     * button is pressed.
     */
    private var mItemClickListener: OnDownloadInteractionListener? = null


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Delegates to the holder; ViewHolder overrides onBind to read horizontalList at this
        // position, while EmptyViewHolder does not.
        holder.onBind(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == VIEW_TYPE_EMPTY) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_empty_download_layout, parent, false)
            EmptyViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.list_download, parent, false)
            ViewHolder(view)
        }
    }

    // A single empty-state row is shown when there are no downloads
    override fun getItemViewType(position: Int): Int {
        // The type depends only on whether the list is empty, not on position, so the rows are
        // either all normal or the one placeholder.
        return if (!horizontalList.isEmpty()) {
            VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_EMPTY
        }
    }

    override fun getItemCount(): Int {
        // Reports 1 for an empty list so the placeholder row exists; paired with getItemViewType,
        // this keeps ViewHolder.onBind from indexing an empty list.
        return if (!horizontalList.isEmpty()) horizontalList.size else 1
    }

    fun setOnDownloadInteractionListener(mItemClickListener: OnDownloadInteractionListener) {
        this.mItemClickListener = mItemClickListener
    }


    fun setDataList(dataList: List<Download>) {
        horizontalList = dataList
        // A full refresh with no per-item diff, so every visible row is rebound on each update.
        notifyDataSetChanged()
    }


    interface OnDownloadInteractionListener {
        fun OnDownloadRemove(download: Download)
    }

    inner class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {

        override fun clear() {

        }

    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        internal var mTitleTv: TextView = view.findViewById(R.id.title_tv)
        internal var mStatusTv: TextView = view.findViewById(R.id.status_tv)
        internal var mPercentageTv: TextView = view.findViewById(R.id.percentage_tv)
        internal var mDownloadBtn: ImageButton = view.findViewById(R.id.down_btn)
        internal var mPgbr: ProgressBar = view.findViewById(R.id.pgbr)

        public override fun onBind(position: Int) {
            super.onBind(position)
            val download = horizontalList[position]

            // The request's custom data bytes are decoded as UTF-8 and used as the title.
            mTitleTv.text = Util.fromUtf8Bytes(download.request.data)
            // For example, percentDownloaded 42.567 formats as "42.57" and 50.0 as "50", giving
            // "42.57 % | " followed by Utils' rendering of bytesDownloaded.
            val percentage =
                DecimalFormat("#.##").format(download.percentDownloaded) + " % | " + Utils.getHumanReadableSize(
                    download.bytesDownloaded
                )
            mPercentageTv.text = percentage
            // The bar takes the truncated integer, so 42.57 shows as 42.
            mPgbr.progress = download.percentDownloaded.toInt()
            mStatusTv.text = download.state.toString()
            when (download.state) {
                STATE_QUEUED -> {
                    mStatusTv.text = "Queued"
                    // The button is shown only for queued and downloading entries; every other
                    // branch hides it.
                    mDownloadBtn.visibility = View.VISIBLE
                }
                STATE_STOPPED -> {
                    mStatusTv.text = "Stopped"
                    mDownloadBtn.visibility = View.GONE
                }
                STATE_DOWNLOADING -> {
                    mStatusTv.text = "Downloading"
                    mDownloadBtn.visibility = View.VISIBLE
                }
                STATE_COMPLETED -> {
                    mDownloadBtn.visibility = View.GONE
                    mStatusTv.text = "Completed"

                }
                STATE_FAILED -> {
                    mStatusTv.text = "Failed"
                    mDownloadBtn.visibility = View.GONE
                }
                STATE_REMOVING -> {
                    mStatusTv.text = "Removing"
                    mDownloadBtn.visibility = View.GONE
                }
                STATE_RESTARTING -> {
                    mStatusTv.text = "Restarting"
                    mDownloadBtn.visibility = View.GONE
                }
                else -> {
                    mDownloadBtn.visibility = View.GONE
                    mStatusTv.text = "Removed"
                }
            }
            mDownloadBtn.setOnClickListener {
                // Passes the Download captured at bind time; DownloadListActivity turns this into
                // a remove request to the download service.
                mItemClickListener?.OnDownloadRemove(download)
            }

        }

        override fun clear() {
        }

    }

    companion object {
        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_NORMAL = 1
    }
}
