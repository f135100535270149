/*
 * Shows the app's ExoPlayer downloads in a list and lets the user remove one. Current downloads
 * are read from the shared download manager on an IO thread and handed to DownloadListAdapter on
 * the main thread. This happens once at start, every 10 seconds after that, and whenever the
 * download tracker reports a change while the screen is started. The adapter's remove button calls
 * back here, and this screen asks ExoplayerDownloadService to delete that download.
 */
package com.renverix.student.youtube

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadService
import com.renverix.student.CommonApplication
import com.renverix.student.R
import com.renverix.student.base.BaseActivity
import com.renverix.student.service.ExoplayerDownloadService
import com.renverix.student.utilities.ExoplayerDownloadTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DownloadListActivity : BaseActivity(), ExoplayerDownloadTracker.Listener {
    private var downloadListAdapter: DownloadListAdapter? = null
    /**
     * Appends every snapshot passed to onDownloadListResponse and is emptied only in
     * onDownloadsChanged; the adapter keeps its own list.
     */
    private val mDownloadList = ArrayList<Download>()
    /**
     * Stays null when no ExoPlayer builder exists; then no change callbacks arrive, and only the
     * timed refresh updates the list.
     */
    private var downloadTracker: ExoplayerDownloadTracker? = null

    private fun init() {
        // The adapter must exist before the first load so the result has somewhere to go;
        // Observable.interval first fires 10 seconds after subscribing, so this direct call fills
        // the list right away.
        setAdapter()
        getDownloadList()
        // Refresh the download list every 10 seconds
        compositeDisposable.add(
            Observable
                .interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    getDownloadList()
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Download"
        setSupportActionBar(toolbar)
        downloadTracker = CommonApplication.sExoplayerBuilder?.getDownloadTracker(this)
        init()
    }

    private fun setAdapter() {
        // Starts empty, so the adapter shows its single placeholder row until the first load
        // returns.
        downloadListAdapter = DownloadListAdapter(ArrayList())
        val recyclerView = findViewById<RecyclerView>(R.id.download_rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = downloadListAdapter
        recyclerView.addItemDecoration(DividerItemDecoration(this, LinearLayout.VERTICAL))
        downloadListAdapter!!.setOnDownloadInteractionListener(object :
            DownloadListAdapter.OnDownloadInteractionListener {
            override fun OnDownloadRemove(download: Download) {
                // Asks the download service to remove the download by its request id without
                // starting in the foreground; the row changes only when a later load reads the new
                // state.
                DownloadService.sendRemoveDownload(
                    applicationContext,
                    ExoplayerDownloadService::class.java, download.request.id, false
                )
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onDownloadListResponse(dataList: List<Download>) {
        mDownloadList.addAll(dataList)
        downloadListAdapter?.setDataList(dataList)
    }

    override fun onStart() {
        super.onStart()
        downloadTracker?.addListener(this)
    }

    override fun onStop() {
        downloadTracker?.removeListener(this)
        super.onStop()
    }

    override fun onDownloadsChanged(download: Download?) {
        mDownloadList.clear()
        getDownloadList()
    }

    /**
     * The lock covers only building and adding the subscription, because the query itself runs
     * later on an IO thread, so calls from the timer and the tracker can still query concurrently.
     */
    @Synchronized
    fun getDownloadList() {
        compositeDisposable.add(
            getCurrentDownloads()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ downloadList -> onDownloadListResponse(downloadList) }
                ) { throwable ->
                    throwable.printStackTrace()
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
                })
    }

    private fun getCurrentDownloads(): Observable<List<Download>> {
        // fromCallable defers the read until subscription, so it runs on the IO scheduler; if the
        // builder or manager is null the callable returns null, which RxJava 3 reports as an error
        // that reaches the toast.
        return Observable.fromCallable {
            CommonApplication.sExoplayerBuilder?.downloadManagerInstance?.currentDownloads
        }
    }

    companion object {

        fun getActivityIntent(context: Context): Intent {
            return Intent(context, DownloadListActivity::class.java)
        }
    }

}
