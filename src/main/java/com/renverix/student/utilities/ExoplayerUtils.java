/*
 * Wraps one ExoPlayer instance and the StyledPlayerView showing it behind a shared object that is
 * created lazily. initPlayer builds the data source factory, track selector, player and view in
 * that order and must run before playStream, which picks a media source for a URL and seeks to a
 * start second. The Player.Listener turns state changes into PlayerCallBack events. On READY it
 * starts a self-reposting Runnable on the handler that reports the current second to the callback.
 * releasePlayer and stopPlayer cancel that loop and detach the listener; most other methods skip
 * their work when no player exists.
 */
package com.renverix.student.utilities;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.ErrorMessageProvider;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.gson.Gson;
import com.renverix.student.CommonApplication;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExoplayerUtils {

    private static final String TAG = ExoplayerUtils.class.getName();
    /**
     * Set on the first getSharedInstance call. releasePlayer clears the player fields but not this
     * reference, so a later initPlayer reuses the same object.
     */
    private static ExoplayerUtils mInstance;
    private StyledPlayerView mPlayerView;
    private SimpleExoPlayer mSimpleExoPlayer;
    private Context mContext;
    /**
     * One factory is used by the default, HLS and progressive source factories, so downloaded
     * copies and streamed URLs load through the same data layer.
     */
    private DataSource.Factory dataSourceFactory;
    /**
     * Cached snapshot of the selector's parameters; updateTrackSelectorParameters refreshes it
     * from the live selector.
     */
    private DefaultTrackSelector.Parameters trackSelectorParameters;

    @Nullable private DefaultTrackSelector trackSelector;
    /**
     * Passed as the maximum buffer in provideDefaultLoadControl; it must stay at or above the 50 s
     * minimum given there.
     */
    private final int loadControlMaxBufferMs = 70000;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, and the
     * ticker runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * When null, state changes and errors are not reported and the ticker is never started.
     */
    private PlayerCallBack playerCallBack;

    public ExoplayerUtils() {
    }

    private DataSource.Factory buildDataSourceFactory(Context context) {
        return CommonApplication.Companion.getSExoplayerBuilder().getDataSourceFactory(context);
    }

    private DefaultLoadControl provideDefaultLoadControl() {

        // Arguments are min buffer 50 s, max buffer 70 s, 2.5 s buffered before first playback and
        // 5 s after a rebuffer. DefaultLoadControl rejects a max below the 50 s minimum.
        return new DefaultLoadControl.Builder().setBufferDurationsMs(50000, loadControlMaxBufferMs, 2500, 5000).build();
    }

    /**
     * Order matters: dataSourceFactory and trackSelector must be assigned before
     * provideSimpleExoPlayer, because the player builder reads both fields. prepare runs with no
     * media yet; playStream supplies it later.
     */
    public void initPlayer(Context context) {
        mContext = context;
        dataSourceFactory = buildDataSourceFactory(context);
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();
        trackSelector = new DefaultTrackSelector(context);
        trackSelector.setParameters(trackSelectorParameters);
        mSimpleExoPlayer = provideSimpleExoPlayer(context);
        mPlayerView = providePlayerView(context);
        mPlayerView.setPlayer(mSimpleExoPlayer);


        // Only this method adds the listener. After stopPlayer removes it, events stop until
        // initPlayer runs again.
        mSimpleExoPlayer.addListener(playerListener);
        changeSpeed(1.0f);
        mSimpleExoPlayer.setPlayWhenReady(true);
        // Passing true lets the player handle audio focus itself, so it reacts when another app
        // takes focus.
        mSimpleExoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
        mSimpleExoPlayer.prepare();

    }

    /**
     * The media source factory is given the same dataSourceFactory, so any MediaItem set directly
     * on the player resolves through the shared data layer.
     */
    private SimpleExoPlayer provideSimpleExoPlayer(Context context) {

        return new SimpleExoPlayer.Builder(context, ExoplayerBuilder.buildRenderersFactory(context, false)).setLoadControl(provideDefaultLoadControl()).setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).setTrackSelector(trackSelector).build();
    }

    /**
     * The controller auto-shows and hides on touch. Playback errors are shown as text from
     * PlayerErrorMessageProvider.
     */
    private StyledPlayerView providePlayerView(Context context) {

        StyledPlayerView playerView = new StyledPlayerView(context);
        playerView.setUseController(true);
        playerView.requestFocus();

        playerView.setErrorMessageProvider(new PlayerErrorMessageProvider());
        playerView.setControllerAutoShow(true);
        playerView.setControllerHideOnTouch(true);

        return playerView;
    }

    @Nullable public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /**
     * No-op once releasePlayer has nulled trackSelector; the last snapshot is kept.
     */
    private void updateTrackSelectorParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }


    /**
     * Does nothing before initPlayer or after releasePlayer. curSecond is in seconds; seekPlayer
     * converts it. The download lookup in provideDataSource uses the context stored by initPlayer,
     * not the context passed here.
     */
    public void playStream(String url, long curSecond, Context context, String title) {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setMediaSource(provideDataSource(url, context, title));
            seekPlayer(curSecond);
            changeSpeed(1.0f);
            mSimpleExoPlayer.setPlayWhenReady(true);
        }

    }

    /**
     * Only spaces are encoded; null and empty input are returned unchanged. Example: "lesson
     * 1.mp4" becomes "lesson%201.mp4".
     */
    public static String getCleanUrl(String uri) {
        if (uri != null && !uri.isEmpty()) {
            uri = uri.replace(" ", "%20");
        }
        return uri;
    }

    /**
     * Tries the downloaded copy first, then chooses HLS or progressive from the URL text alone.
     * The title is used only for the download lookup.
     */
    private MediaSource provideDataSource(String url, Context context, String title) {
        Uri uri = Uri.parse(getCleanUrl(url));


        DownloadRequest request = CommonApplication.Companion.getSExoplayerBuilder().getDownloadTracker(mContext).getDownloadRequest(uri, title);

        // Prefer the downloaded copy when one exists
        MediaSource mediaSource = request != null ? new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(request.toMediaItem()) : null;

        if (mediaSource != null)
            return mediaSource;

        Log.d(TAG, "inside provideDataSource " + url);
        // The match is case-insensitive and looks anywhere in the string, query included. For
        // example, ".../index.m3u8?t=1" is loaded as HLS and ".../clip.mp4" as progressive.
        if (url.toUpperCase().contains("M3U8")) {
            Log.d(TAG, "inside contain provideDataSource " + url);
            return new HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        } else {
            MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
            return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }

    }

    /**
     * The instance is created on first use and never replaced.
     */
    public static ExoplayerUtils getSharedInstance() {
        if (mInstance == null) {
            mInstance = new ExoplayerUtils();
        }
        return mInstance;
    }

    /**
     * Converts seconds to milliseconds; for example, 90 becomes 90000.
     */
    public void seekPlayer(long curSec) {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.seekTo(TimeUnit.SECONDS.toMillis(curSec));
        }
    }


    /**
     * Maps a menu index to a speed on the shared instance: 0 gives 1x, 1 gives 1.25x, 2 gives 1.5x
     * and 3 gives 2x. Any other index leaves the speed unchanged, and context is not read.
     */
    public void changePlayBackSpeed(int selectedSpeeds, Context context) {


        switch (selectedSpeeds) {
            case 0:
                getSharedInstance().changeSpeed(1.0f);
                break;
            case 1:
                getSharedInstance().changeSpeed(1.25f);
                break;
            case 2:
                getSharedInstance().changeSpeed(1.5f);
                break;
            case 3:
                getSharedInstance().changeSpeed(2.0f);
                break;
        }
    }

    /**
     * A pitch of 1f keeps the original pitch at every speed.
     */
    private void changeSpeed(float speed) {
        if (mSimpleExoPlayer != null) {
            PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1f);
            mSimpleExoPlayer.setPlaybackParameters(playbackParameters);
        }
    }

    /**
     * Returns the duration in whole seconds, truncated; for example, 125400 ms gives 125. While
     * the duration is unknown, ExoPlayer's negative unset value fails the > 0 test and is returned
     * as is, and 0 is returned when there is no player.
     */
    public long getPlayerSecond() {
        long totPlayerSec = 0;
        if (mSimpleExoPlayer != null) {
            totPlayerSec = mSimpleExoPlayer.getDuration();
            if (totPlayerSec > 0) {
                totPlayerSec = TimeUnit.MILLISECONDS.toSeconds(totPlayerSec);
            }

        }
        return totPlayerSec;
    }//getPlayerSecond


    /**
     * Keeps the listener and the ticker running, so the callback keeps receiving the same second
     * while playback is paused.
     */
    public void pausePlayer() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
            mSimpleExoPlayer.getPlaybackState();
        }
    }

    /**
     * The listener is removed and the ticker cancelled before release so no callback touches the
     * released player. Nulling mPlayerView also makes any pending tick return without reposting.
     * Later calls are no-ops until initPlayer.
     */
    public void releasePlayer() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
            mSimpleExoPlayer.getPlaybackState();
            mSimpleExoPlayer.removeListener(playerListener);
            if (currentSecondTicker != null) {
                handler.removeCallbacks(currentSecondTicker);
            }
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
            trackSelector = null;
            mPlayerView = null;
            mContext = null;
            playerCallBack = null;
        }
    }

    /**
     * Keeps the player but detaches the listener, so a later READY state will not restart the
     * ticker. resumePlayer does not re-add it.
     */
    public void stopPlayer() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
            mSimpleExoPlayer.getPlaybackState();
            mSimpleExoPlayer.removeListener(playerListener);
            if (currentSecondTicker != null) {
                handler.removeCallbacks(currentSecondTicker);
            }
        }
    }

    public void resumePlayer() {
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(true);
            mSimpleExoPlayer.getPlaybackState();
        }
    }

    /**
     * True only while playback is actually advancing; isPlayerPlaying below reports the
     * play-when-ready intent, which stays true while buffering. Both methods require a live player
     * and dereference it directly.
     */
    public boolean isPlaying() {
        return mSimpleExoPlayer.isPlaying();
    }

    public Boolean isPlayerPlaying(){
        return mSimpleExoPlayer.getPlayWhenReady();
    }

    // Reports the current playback second to the callback every 500 ms
    private Runnable currentSecondTicker = new Runnable() {
        @Override
        public void run() {
            // Reads the view through the shared instance, and ends the loop without reposting once
            // that view is null.
            if (getSharedInstance().getPlayerView() == null) {
                return;
            }
            StyledPlayerView playerView = getSharedInstance().getPlayerView();
            // Milliseconds are truncated; for example, 61999 gives 61. At a 500 ms interval the
            // same second is usually reported twice.
            long currentSecond = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getCurrentPosition());
            if (playerCallBack != null)
                playerCallBack.onCurrentSecond(currentSecond);
            // Reposts itself, which keeps the loop running until it is removed from the handler or
            // the view is cleared.
            handler.postDelayed(this, 500);
        }
    };

    /**
     * Only onVideoSizeChanged, onPlaybackStateChanged and onPlayerError do work; the other
     * overrides are empty.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

        }

        @Override
        public void onAudioSessionIdChanged(int i) {

        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands commands) {

        }

        @Override
        public void onCues(List<Cue> list) {

        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

        }

        @Override
        public void onDeviceVolumeChanged(int i, boolean b) {

        }

        @Override
        public void onEvents(Player player, Player.Events events) {

        }

        @Override
        public void onIsLoadingChanged(boolean b) {

        }

        @Override
        public void onIsPlayingChanged(boolean b) {

        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int i) {

        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onMetadata(Metadata metadata) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean b, int i) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int i) {

        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException e) {

        }

        @Override
        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo1, int i) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onRepeatModeChanged(int i) {

        }

        @Override
        public void onSeekBackIncrementChanged(long l) {

        }

        @Override
        public void onSeekForwardIncrementChanged(long l) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean b) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean b) {

        }

        @Override
        public void onSurfaceSizeChanged(int i, int i1) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int i) {

        }

        @Override
        public void onTracksChanged(Tracks tracks) {

        }

        // Logs the new video size as JSON under the tag "Quality", for example when the stream
        // switches rendition.
        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {

            Gson gson = new Gson();
            String json = gson.toJson(videoSize);
            Log.d("Quality", json);
        }

        @Override
        public void onVolumeChanged(float v) {

        }

        // READY can arrive many times, for example after each seek or rebuffer. Removing the
        // pending ticker first keeps a single tick chain, though onVideoStarted fires on every
        // arrival. BUFFERING and IDLE are ignored.
        @Override
        public void onPlaybackStateChanged(int states) {
            if (playerCallBack == null) {
                return;
            }
            switch (states) {
                case Player.STATE_READY:
                    handler.removeCallbacks(currentSecondTicker);
                    // Start Handler Callback
                    handler.postDelayed(currentSecondTicker, 1000);
                    playerCallBack.onVideoStarted();
                    break;

                // The ticker is not cancelled here, so the end position keeps being reported until
                // stop or release.
                case Player.STATE_ENDED:
                    playerCallBack.onVideoEnd();
                    break;

            }
        }


        // The callback is notified before the stack trace is printed; without a callback the error
        // is only printed.
        @Override
        public void onPlayerError(PlaybackException error) {
            if (playerCallBack != null) {
                playerCallBack.onError();
            }
            error.printStackTrace();
        }

    };

    /**
     * Builds the text the view shows for a failure. Only decoder initialization causes get
     * specific messages; every other cause yields "Playback failed", and the integer in the pair
     * is always 0.
     */
    private class PlayerErrorMessageProvider implements ErrorMessageProvider<PlaybackException> {

        @Override
        public Pair<Integer, String> getErrorMessage(PlaybackException e) {
            String errorString = "Playback failed";
            Throwable cause = e.getCause();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                // Special case for decoder initialization failures.
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null codecInfo means no decoder was chosen, so the text tells apart a failed
                // decoder query, a missing secure decoder and no decoder at all. A non-null
                // codecInfo means a decoder was found but could not be created.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString = "Unable to query device decoders";
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString = "This device does not provide a secure decoder";
                    } else {
                        errorString = "This device does not provide a decoder";
                    }
                } else {
                    errorString = "Unable to instantiate decoder";
                }
            }
            return new Pair<>(0, errorString);
        }
    }

    /**
     * Replaces any earlier callback. It must be set before the player reaches READY, or that READY
     * is skipped and the ticker is not started.
     */
    public void setPlayerListener(PlayerCallBack playerCallBack) {
        this.playerCallBack = playerCallBack;
    }

    public StyledPlayerView getPlayerView() {
        return mPlayerView;
    }

    /**
     * Only onError, onVideoStarted, onVideoEnd and onCurrentSecond are called by this class.
     */
    public interface PlayerCallBack {
        void onError();


        void onVideoStarted();

        void onVideoEnd();

        void onCurrentSecond(long currentSecond);

        void onExitFullScreen();

        void onEnterFullScreen();

        void onPlaybackSpeedClick();

    }

}
