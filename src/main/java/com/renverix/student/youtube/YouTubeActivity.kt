/*
 * Plays a lecture video through either a shared ExoPlayer instance, when a usable CDN URL is
 * passed, or an embedded YouTube player, and lists the signed-in user's own comments for that
 * video from Firestore. onCreate reads the intent extras, picks the player type, and wires up the
 * comment list, the download button and the player controls. It then reads the saved position from
 * the local database on an IO thread, and playback starts only when that read returns, through
 * playVideoInExoplayer or through stream extraction followed by YouTube player setup. Player
 * callbacks keep lastPosition current, and onDestroy writes it back once a video has started.
 * Rotation drives the fullscreen layout, and the download tracker listener, registered from
 * onStart to onStop, keeps the download button in step with ExoPlayer's download state.
 */
package com.renverix.student.youtube

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import com.renverix.student.CommonApplication
import com.renverix.student.R
import com.renverix.student.base.BaseActivity
import com.renverix.student.data.DatabaseClient
import com.renverix.student.data.model.VideoLastPosition
import com.renverix.student.models.CommentViewModel
import com.renverix.student.service.ExoplayerDownloadService
import com.renverix.student.utilities.ExoplayerBuilder
import com.renverix.student.utilities.ExoplayerDownloadTracker
import com.renverix.student.utilities.ExoplayerUtils
import com.renverix.student.utilities.TrackSelectionDialog
import com.renverix.student.utilities.UserSharedPreferences
import com.renverix.student.utilities.YoutubePlayerUtils
import com.renverix.student.youtube.model.VideoQualityList
import com.renverix.student.youtube.model.YTMedia
import com.renverix.student.youtube.model.YTSubtitles
import com.renverix.student.youtube.model.YoutubeMeta

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_youtube.*

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

/**
 * Receives quality picks from VideoQualityBottomSheet through onVideoSelected and download state
 * changes from ExoplayerDownloadTracker through onDownloadsChanged.
 */
class YouTubeActivity : BaseActivity(),
    VideoQualityBottomSheet.VideoQualityInteractionListener, ExoplayerDownloadTracker.Listener {
    enum class ORIENTATION {
        LANDSCAPE, PORTRAIT
    }

    /**
     * Starts as YOUTUBE and switches to EXOPLAYER only in onCreate when cdnUrl passes its check.
     * Pause, resume, fullscreen layout and release all branch on this value.
     */
    private var videoPlayerType: VIDEO_PLAYER_TYPE? = VIDEO_PLAYER_TYPE.YOUTUBE

    private val TAG = YouTubeActivity::class.java.simpleName
    private lateinit var mAuth: FirebaseAuth
    /**
     * An empty value means no CDN stream, and getLastPosition uses that to choose extraction over
     * ExoPlayer. The download tracker lookups parse this string as the media URI, and
     * playVideoInExoplayer overwrites it with whatever stream it plays.
     */
    private var videoUrl = ""
    /**
     * Indexed by selectedPlayQuality in onVideoSelected, which moves the isVideoQualitySelected
     * flag from the old entry to the new one.
     */
    private var videoQualityList: ArrayList<VideoQualityList> = arrayListOf()
    private var videoId = ""
    /**
     * Built in onCreate as lectureId + videoId. For example, lectureId "L1" and videoId "abc" give
     * "L1abc". It serves as the download media id and is passed to playStream.
     */
    private var offlineKey = ""
    private var lectureId = ""
    private var title = ""
    private var courseName = ""
    private lateinit var mFirestore: FirebaseFirestore

    /**
     * Seeded from the local database, then overwritten by every onCurrentSecond callback from
     * either player. It is used as the seek position when a stream starts and is written back in
     * saveLastPosition.
     */
    private var lastPosition = 0L
    /**
     * Set true only by an onVideoStarted callback. Until then, pause and resume do nothing and
     * onDestroy skips saving the position.
     */
    private var isVideoLoaded: Boolean = false
    /**
     * An index into the four speed labels in selectPlayerSpeed, kept so the dialog reopens with
     * the current choice checked.
     */
    private var selectedPlaySpeed = 0
    private var selectedPlayQuality = 0
    private var exoPlayer: Player? = null
    /**
     * Captured from exoPlayer each time setPlaybackState toggles fullscreen; it is 0 when no
     * ExoPlayer exists.
     */
    private var playbackPosition: Long = 0
    /**
     * Written in three places: toggled by setPlaybackState, recomputed from the real orientation
     * in onConfigurationChanged, and set at startup by checkDeviceOrientation.
     */
    private var isFullscreen = false

    private val comments: ArrayList<CommentViewModel> = arrayListOf()
    private lateinit var adapter: CommentAdapter
    /**
     * Held so onDestroy can detach the Firestore snapshot listener.
     */
    private var commentsListener: ListenerRegistration? = null
    private var mOrientation = ORIENTATION.PORTRAIT
    private var downloadTracker: ExoplayerDownloadTracker? = null

    private var exoplayerBuilder: ExoplayerBuilder? = null
    private var DEFAULT_COOKIE_MANAGER: CookieManager? = null


    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings. The next
        // flag keeps the display awake during playback.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Installs a process-wide default CookieHandler that accepts cookies only from the server
        // the request went to. This applies to HTTP clients that use java.net cookie handling.
        DEFAULT_COOKIE_MANAGER = CookieManager()
        DEFAULT_COOKIE_MANAGER!!.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        if (CookieHandler.getDefault() !== DEFAULT_COOKIE_MANAGER) {
            CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER)
        }
        // The layout must be set before any synthetic view property below is touched.
        setContentView(R.layout.activity_youtube)
        // The "url" extra is stored as videoId. It is used as the YouTube id for extraction, the
        // Firestore chat path and the local position key.
        videoId = intent.getStringExtra("url") ?: ""
        lectureId = intent.getStringExtra("lectureId") ?: ""
        title = intent.getStringExtra("title") ?: ""
        courseName = intent.getStringExtra("courseName") ?: ""
        val cdnUrl = intent.getStringExtra("cdnUrl") ?: ""
        Log.d("courseName", courseName)
        // Only a cdnUrl longer than 10 characters that is not the literal text "null" switches to
        // ExoPlayer. An empty or short value leaves the YouTube path selected, with videoUrl still
        // empty.
        if (cdnUrl.isNotEmpty() && cdnUrl != "null" && cdnUrl.length > 10) {
            videoUrl = cdnUrl
            videoPlayerType =
                VIDEO_PLAYER_TYPE.EXOPLAYER
        }
        offlineKey = lectureId + videoId
        Log.d(TAG, "video Details $videoId $lectureId $videoUrl")
        mAuth = FirebaseAuth.getInstance()
        mFirestore = FirebaseFirestore.getInstance()
        exoplayerBuilder = CommonApplication.sExoplayerBuilder
        // The tracker comes from the application-wide builder and is dereferenced with !! in the
        // click handler and in checkVideoDownloaded.
        downloadTracker = exoplayerBuilder!!.getDownloadTracker(this)

        // Makes the first layout match an activity that starts in landscape;
        // onConfigurationChanged handles later rotations.
        checkDeviceOrientation()
        commentAdapter()
        // This branch only prepares the ExoPlayer UI and player; no stream plays until
        // getLastPosition's result arrives.
        if (videoPlayerType == VIDEO_PLAYER_TYPE.EXOPLAYER) {
            checkVideoDownloaded()
            exo_quality_.setOnClickListener {
                onExoplayerVideoQuality()
            }
            exo_fullScreen_.setOnClickListener {
                setPlaybackState()
            }
            initExoPlayer()
        } else {
            youtube_view.visibility = View.VISIBLE
        }
        bt_send_comment.setOnClickListener { postComment() }
        // Starts playback asynchronously once the stored position has been read.
        getLastPosition(videoId)
        init()

        // DownloadService.start can throw IllegalStateException when the app is not allowed to
        // start a background service, so the fallback starts it as a foreground service.
        try {
            DownloadService.start(this, ExoplayerDownloadService::class.java)
        } catch (e: IllegalStateException) {
            DownloadService.startForeground(this, ExoplayerDownloadService::class.java)
        }

    }

    /**
     * Wires the download button. Its behaviour depends on whether the tracker already holds a
     * request for videoUrl under offlineKey and, if so, on that download's state.
     */
    private fun init() {
        download_view.setOnClickListener {
            val downloadRequest =
                downloadTracker!!.getDownloadRequest(Uri.parse(videoUrl), offlineKey)
            val downloadStatus =
                downloadTracker!!.getDownloadStatus(Uri.parse(videoUrl))
            // No existing request: a MediaItem is built with the title as metadata, offlineKey as
            // the media id and videoUrl as the URI, and toggleDownload is called to start it.
            if (downloadRequest == null) {

                val renderersFactory = ExoplayerBuilder.buildRenderersFactory(
                    this@YouTubeActivity,
                    false
                )
                val mediaMetadata =
                    MediaMetadata.Builder()
                        .setTitle(title).build()
                val mediaItem =
                    MediaItem.Builder()
                        .setMediaMetadata(mediaMetadata)
                        .setMediaId(offlineKey).setUri(videoUrl)
                        .build()
                downloadTracker?.toggleDownload(
                    supportFragmentManager,
                    mediaItem,
                    renderersFactory
                )

            } else if (downloadStatus.state == Download.STATE_COMPLETED) {
                Toast.makeText(
                    this,
                    "To Delete Downloaded videos, please go to profile section.",
                    LENGTH_SHORT
                ).show();
            } else if (downloadStatus.state == Download.STATE_DOWNLOADING || downloadStatus.state == Download.STATE_QUEUED || downloadStatus.state == Download.STATE_RESTARTING) {
                Toast.makeText(
                    this,
                    "Downloading Started. Please see progress in notification bar",
                    LENGTH_SHORT
                ).show();
            }

        }

    }


    /**
     * The adapter wraps the same comments list that loadComments clears and refills in place, so
     * notifyDataSetChanged is enough to refresh it.
     */
    private fun commentAdapter() {
        rv_lecture_comments.layoutManager = LinearLayoutManager(this)
        rv_lecture_comments.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        adapter = CommentAdapter(comments)
        rv_lecture_comments.adapter = adapter
        loadComments()
    }

    /**
     * The listener is registered only while the activity is started, so onDownloadsChanged is not
     * delivered after onStop.
     */
    override fun onStart() {
        super.onStart()
        downloadTracker?.addListener(this)
    }

    override fun onStop() {
        downloadTracker?.removeListener(this)
        super.onStop()
    }

    /**
     * In fullscreen, Back first leaves fullscreen through an orientation request instead of
     * finishing the activity.
     */
    override fun onBackPressed() {
        if (isFullscreen) {
            setPlaybackState()
        } else
            super.onBackPressed()
    }

    /**
     * Toggles fullscreen by requesting an orientation; the layout itself changes in
     * onConfigurationChanged. For example, with isFullscreen false, landscape is requested and the
     * flag becomes true. The requested orientation stays locked afterwards.
     */
    private fun setPlaybackState() {
        playbackPosition = exoPlayer?.currentPosition ?: 0
        requestedOrientation = if (isFullscreen)
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        isFullscreen = !isFullscreen
    }

    /**
     * Does nothing when no view has focus, because there is then no window token to hide the
     * keyboard from.
     */
    private fun hideSoftKeyboard() {
        // Check if no view has focus:
        val view: View? = this.currentFocus
        view?.requestFocus()
        view?.let {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Fullscreen is derived from the new orientation rather than from the toggle. In landscape the
     * comment input and list are hidden and the video fills its frame; in portrait they return and
     * the frame fits a 16:9 ratio.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        hideSoftKeyboard()
        isFullscreen = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        mOrientation =
            if (isFullscreen) ORIENTATION.LANDSCAPE else ORIENTATION.PORTRAIT
        if (isFullscreen) {
            ll_comment.visibility = View.GONE
            rv_lecture_comments.visibility = View.GONE
            aspected_ratio_frame.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        } else {
            ll_comment.visibility = View.VISIBLE
            rv_lecture_comments.visibility = View.VISIBLE
            aspected_ratio_frame.setAspectRatio(16f / 9f);
            aspected_ratio_frame.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        }
        handleFullScreen(isFullscreen)
    }

    /**
     * For YouTube, only the player view's size changes. For ExoPlayer, the fullscreen icon is also
     * swapped and the action bar hidden or shown. In both cases, fullscreen means matching the
     * parent height and portrait means wrapping the content.
     */
    private fun handleFullScreen(isFullScreen: Boolean) {
        if (videoPlayerType == VIDEO_PLAYER_TYPE.YOUTUBE) {
            val params = youtube_view.layoutParams as ConstraintLayout.LayoutParams
            if (isFullScreen) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            youtube_view.layoutParams = params
        } else {
            if (isFullScreen) {
                exo_fullScreen_.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.exo_ic_fullscreen_exit
                    )
                )
                supportActionBar?.hide()
                val params: ViewGroup.LayoutParams = exop_view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                exop_view.layoutParams = params
            } else {
                exo_fullScreen_.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.exo_ic_fullscreen_enter
                    )
                )
                supportActionBar?.show()
                val params: ViewGroup.LayoutParams = exop_view.layoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                exop_view.layoutParams = params
            }
        }
    }

    /**
     * FLAG_FULLSCREEN is applied again every time the window regains focus, for example after a
     * dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Does nothing before a video has started, so lifecycle pauses cannot touch an uninitialised
     * player.
     */
    private fun pauseVideo() {
        if (isVideoLoaded) {
            if (videoPlayerType == VIDEO_PLAYER_TYPE.EXOPLAYER) {
                ExoplayerUtils.getSharedInstance().pausePlayer()
            } else {
                YoutubePlayerUtils.getInstance().onPause()
            }
        }
    }

    private fun resumeVideo() {
        if (isVideoLoaded) {
            if (videoPlayerType == VIDEO_PLAYER_TYPE.EXOPLAYER) {
                ExoplayerUtils.getSharedInstance().resumePlayer()
            } else {
                YoutubePlayerUtils.getInstance().onResume()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeVideo()
    }


    /**
     * Uses the ExoplayerUtils singleton and attaches its player to exop_view. The download and
     * quality controls stay hidden until onVideoStarted reports the first playback.
     */
    private fun initExoPlayer() {
        ExoplayerUtils.getSharedInstance().initPlayer(applicationContext)
        exoPlayer = ExoplayerUtils.getSharedInstance().playerView.player
        aspected_ratio_frame.visibility = View.VISIBLE
        if (!isFullscreen)
            aspected_ratio_frame.setAspectRatio(16f / 9f);
        exop_view.player = ExoplayerUtils.getSharedInstance().playerView.player

        ExoplayerUtils.getSharedInstance().setPlayerListener(object :
            ExoplayerUtils.PlayerCallBack {
            override fun onVideoStarted() {
                isVideoLoaded = true
                download_view.visibility = View.VISIBLE
                exo_quality_.visibility = View.VISIBLE
                exop_view.visibility = View.VISIBLE
            }

            override fun onEnterFullScreen() {
            }

            override fun onPlaybackSpeedClick() {

            }

            override fun onExitFullScreen() {
            }

            override fun onCurrentSecond(second: Long) {
                lastPosition = second
            }

            override fun onVideoEnd() {
                ExoplayerUtils.getSharedInstance().pausePlayer()
            }

            override fun onError() {
                Toast.makeText(
                    applicationContext,
                    "Something went wrong",
                    LENGTH_SHORT
                ).show()

            }
        })
    }


    /**
     * In YouTube mode, the player's own fullscreen buttons route through setPlaybackState, so both
     * enter and exit rely on the same orientation toggle. Its speed button opens
     * selectPlayerSpeed.
     */
    private fun initYoutubePlayer(videoId: String, startPosition: Int, isLive: Boolean) {
        youtube_view.visibility = View.VISIBLE

        YoutubePlayerUtils.getInstance().initYoutubePlayer(
                videoId,
                youtube_view,
                startPosition,
                isLive,
                this
        )

        YoutubePlayerUtils.getInstance().setPlayerListener(object : ExoplayerUtils.PlayerCallBack {
            override fun onEnterFullScreen() {
                hideSoftKeyboard()
                setPlaybackState()
            }

            override fun onPlaybackSpeedClick() {
                selectPlayerSpeed()
            }

            override fun onExitFullScreen() {
                hideSoftKeyboard()
                setPlaybackState()
            }

            override fun onCurrentSecond(second: Long) {
                lastPosition = second
            }

            override fun onVideoStarted() {
                isVideoLoaded = true
            }

            override fun onVideoEnd() {
                YoutubePlayerUtils.getInstance().onPause()
            }

            override fun onError() {
                Toast.makeText(
                        applicationContext,
                        "Something went wrong",
                        LENGTH_SHORT
                ).show()

            }
        })
    }

    /**
     * The chosen index, 0 to 3 in label order, is stored and passed unchanged to
     * changePlaybackSpeed.
     */
    private fun selectPlayerSpeed() {
        val builder = AlertDialog.Builder(this)
                .apply {
                    setTitle("Playback Speed")
                    setSingleChoiceItems(
                            arrayOf(
                                    "Normal",
                                    "1.25x",
                                    "1.5x",
                                    "2x"
                            ),
                            selectedPlaySpeed
                    ) { dialogInterface: DialogInterface, which: Int ->
                        selectedPlaySpeed = which
                        YoutubePlayerUtils.getInstance().changePlaybackSpeed(which)
                        dialogInterface.dismiss()
                    }
                }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }


    /**
     * Only the live flag from the extraction metadata is read. A null meta or a failed extraction
     * gives isLive false, so the YouTube player is initialised in every outcome.
     */
    private fun extractVideo(startPosition: Int) {

        YoutubeStreamExtractor(object : YoutubeStreamExtractor.ExtractorListner {
            override fun onExtractionDone(
                adaptiveStream: List<YTMedia>,
                muxedStream: List<YTMedia>,
                subtitles: List<YTSubtitles>?,
                meta: YoutubeMeta?
            ) {
                val isLive = meta?.getisLive() ?: false
                initYoutubePlayer(videoId, startPosition, isLive)
            }

            override fun onExtractionGoesWrong(exception: ExtractorException) {
                exception.printStackTrace()
                initYoutubePlayer(videoId, startPosition, false)
            }
        }).Extract(videoId)

    }

    /**
     * Updates videoUrl first so that later download lookups and onDownloadsChanged compare against
     * the stream actually being played.
     */
    private fun playVideoInExoplayer(url: String, seekPosition: Long) {
        videoUrl = url
        ExoplayerUtils.getSharedInstance().playStream(
            videoUrl,
            seekPosition, this, offlineKey
        )
    }


    /**
     * Sets the layout for an activity created in landscape, since no configuration change is
     * delivered for the starting orientation.
     */
    private fun checkDeviceOrientation() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = true
            handleFullScreen(true)
            mOrientation =
                    ORIENTATION.LANDSCAPE
        } else {
            mOrientation =
                    ORIENTATION.PORTRAIT
        }

    }


    /**
     * Needs a signed-in user, and blank input is ignored. The input field is cleared before the
     * write completes. The comment is added under chat/{videoId}/{videoId} with a generated
     * document id, and the result is only reported by toast.
     */
    private fun postComment() {
        hideSoftKeyboard()
        if (mAuth.currentUser != null) {
            val comment = et_lecture_comment.text.toString()
            if (!comment.isBlank()) {
                et_lecture_comment.setText("")
                val userName = UserSharedPreferences(this).getUserName()
                val commentViewModel = CommentViewModel()
                commentViewModel.name = userName
                commentViewModel.uid = mAuth.uid!!
                commentViewModel.timestamp = System.currentTimeMillis()
                commentViewModel.comment = comment
                commentViewModel.videoId = videoId
                commentViewModel.title = courseName
                commentViewModel.lectureId = lectureId
                mFirestore
                        .collection("chat")
                        .document(videoId)
                        .collection(videoId)
                        .add(commentViewModel)
                        .addOnSuccessListener {
                            Toast.makeText(
                                    this,
                                    "chat added successfully",
                                    LENGTH_SHORT
                            ).show()
                        }.addOnFailureListener {
                            it.printStackTrace()
                            Toast.makeText(this, it.message, LENGTH_SHORT).show()
                        }
            }
        } else {
            Toast.makeText(this, "Please login to post comments.", LENGTH_SHORT).show()
        }
    }


    /**
     * Does nothing when no user is signed in, so the list stays empty. Otherwise the query keeps
     * only documents matching the current uid and lectureId, and the listener fires again on every
     * change.
     */
    private fun loadComments() {
        hideSoftKeyboard()
        if (mAuth.currentUser != null) {
            val docRef = mFirestore
                    .collection("chat")
                    .document(videoId)
                    .collection(videoId)
                    .whereEqualTo("uid", mAuth.uid!!)
                    .whereEqualTo("lectureId", lectureId)
            commentsListener = docRef.addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Log.w(TAG, "Listen failed.", e)
                    return@addSnapshotListener
                }
                // An empty or null snapshot leaves the current list on screen. Otherwise the list
                // is rebuilt from scratch, with uid checked again per document.
                if (snapshot != null && !snapshot.isEmpty) {
                    comments.clear()
                    for (document in snapshot.documents) {
                        val comment = document.toObject(CommentViewModel::class.java)
                        Log.d(TAG, "Current data: ${Gson().toJson(comment)}")

                        if (comment?.uid == mAuth.uid) {
                            comment?.let { comments.add(it) }
                        }
                    }
                    // Sorts newest first. For example, timestamps 100 and 200 compare as 200
                    // against 100, so the comment at 200 comes first.
                    comments.sortWith { comment1, comment2 ->
                        comment2.timestamp.compareTo(comment1.timestamp)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    Log.d(TAG, "Current data: null")
                }
            }
        }
    }

    override fun onPause() {
        pauseVideo()
        super.onPause()
    }

    /**
     * A position is saved only if a video actually started; the player is released either way.
     */
    override fun onDestroy() {
        // Detaching first stops snapshot callbacks from updating the adapter after the activity is
        // gone.
        commentsListener?.remove()
        if (isVideoLoaded) {
            saveLastPosition()
        }
        if (videoPlayerType == VIDEO_PLAYER_TYPE.EXOPLAYER) {
            ExoplayerUtils.getSharedInstance().releasePlayer()
        } else {
            YoutubePlayerUtils.getInstance().onDestroy()
        }
        super.onDestroy()
    }


    @SuppressLint("CheckResult")
    private fun saveLastPosition() {
        Observable.create<Boolean> { emitter ->
            try {
                val savedPosition =
                    DatabaseClient.getInstance(this).appDatabase.videoLastPositionDao()
                        .getVideoDetails(videoId)
                if (savedPosition != null) {
                    DatabaseClient.getInstance(this).appDatabase.videoLastPositionDao()
                        .updatePosition(videoId, lastPosition)
                } else {
                    val lectureDetails = VideoLastPosition()
                    lectureDetails.position = lastPosition
                    lectureDetails.completed = false
                    lectureDetails.videoId = videoId
                    DatabaseClient.getInstance(this).appDatabase.videoLastPositionDao()
                        .insert(lectureDetails)
                }

                emitter.onNext(true)
                emitter.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d("TAG", "Saved offline db $lastPosition")
            }, {
                it.printStackTrace()
            })

    }

    @SuppressLint("CheckResult")
    private fun getLastPosition(videoId: String) {
        // Emits an empty VideoLastPosition when nothing is stored or the lookup fails, so the
        // subscriber always runs and playback always starts.
        Observable.create<VideoLastPosition> { emitter ->
            try {
                val savedPosition =
                    DatabaseClient.getInstance(this).appDatabase.videoLastPositionDao()
                        .getVideoDetails(videoId)
                emitter.onNext(savedPosition ?: VideoLastPosition())
                emitter.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onNext(VideoLastPosition())
                emitter.onComplete()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A stored position of 0 counts as no saved position, leaving lastPosition at its
                // initial 0.
                if (it != null && it.position != 0L) {
                    lastPosition = it.position
                }

                // A non-empty videoUrl means the CDN stream from onCreate, played with ExoPlayer.
                // Otherwise the YouTube id is extracted, and the Long position is narrowed with
                // toInt for the YouTube start position.
                if (videoUrl.isNotEmpty()) {
                    playVideoInExoplayer(videoUrl, lastPosition)
                } else {
                    extractVideo(lastPosition.toInt())
                }

            }, {
                it.printStackTrace()
            })
    }


    /**
     * The track dialog opens only when the shared track selector has tracks to show. Dismissing
     * the dialog resumes playback.
     */
    private fun onExoplayerVideoQuality() {
        if (TrackSelectionDialog.willHaveContent(ExoplayerUtils.getSharedInstance().trackSelector)) {
            TrackSelectionDialog.createForTrackSelector(
                ExoplayerUtils.getSharedInstance().trackSelector
            ) { dismissedDialog: DialogInterface? ->
                resumeVideo()
            }.show(supportFragmentManager,  /* tag= */null)
        } else {
            Toast.makeText(
                this,
                "No track found!!",
                LENGTH_SHORT
            )
                .show()
        }
    }




    /**
     * Picking the current index does nothing. For example, with index 0 selected and position 2
     * picked, the flag moves from entry 0 to entry 2 and entry 2's URL restarts at lastPosition.
     */
    override fun onVideoSelected(position: Int) {
        if (position == selectedPlayQuality)
            return

        videoQualityList[selectedPlayQuality].isVideoQualitySelected = false
        selectedPlayQuality = position

        videoQualityList[selectedPlayQuality].isVideoQualitySelected = true

        playVideoInExoplayer(
            videoQualityList[selectedPlayQuality].url,
            lastPosition
        )

    }

    // exoplayer download implementation

    private fun updateDownloadButton(download: Download?, onDownloadChange: Boolean) {
        // A null download means the tracker has no record for this URI, so the button offers
        // Download. A completed download also shows a toast saying playback is offline.
        if (download == null) {
            download_target_btn.setImageResource(R.drawable.baseline_download_black_24dp)
            download_target_tv.text = "Download"
        } else if (download.state == Download.STATE_COMPLETED) {
            download_target_btn.setImageResource(R.drawable.baseline_file_download_done_black_24dp)
            download_target_tv.text = "Downloaded"
            Toast.makeText(this, "Playing Video Offline!!", LENGTH_SHORT)
                .show()
        } else if (download.state == Download.STATE_DOWNLOADING || download.state == Download.STATE_QUEUED || download.state == Download.STATE_RESTARTING) {
            Toast.makeText(
                this,
                "Downloading Started. Please see progress in notification bar",
                LENGTH_SHORT
            )
                .show()
            download_target_btn.setImageResource(R.drawable.baseline_downloading_black_24dp)

            download_target_tv.text = "Downloading"
        } else if (download.state == Download.STATE_FAILED || download.state == Download.STATE_REMOVING || download.state == Download.STATE_STOPPED || download.state == Download.STATE_QUEUED) {
            download_target_btn.setImageResource(R.drawable.baseline_download_black_24dp)

            download_target_tv.text = "Download"
        }

    }

    /**
     * Sets the initial button state from the tracker's status for the CDN URL, before the player
     * is created.
     */
    private fun checkVideoDownloaded() {
        updateDownloadButton(
            downloadTracker!!.getDownloadStatus(Uri.parse(videoUrl)),
            false
        )
    }

    /**
     * Called for every tracked download change while the activity is started. A null download has
     * no URI, so it never equals the parsed videoUrl and is skipped.
     */
    override fun onDownloadsChanged(download: Download?) {
        if (Uri.parse(videoUrl) != download?.request?.uri) {
            // We don't have to care about this case because there is another uri being displayed
            return
        }
        updateDownloadButton(download, true)
    }


}
