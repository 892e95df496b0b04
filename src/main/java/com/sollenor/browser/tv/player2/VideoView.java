/*
 * A SurfaceView that owns one IMediaPlayer at a time, either an AndroidMediaPlayer or an
 * IjkMediaPlayer chosen by playerType, and tracks it with two states: currentState for what the
 * player is doing and targetState for what the caller asked for. setVideoPath stores the URI, and
 * openVideo builds and prepares a player once a surface holder is present. Helper listener classes
 * write back into the package-private fields. start, pause and seekTo called before preparation
 * only record their intent in targetState and seekWhenPrepared, which PreparedListener then
 * applies. setScalingMode sizes the view from the video's aspect ratio and the screen.
 */
package com.sollenor.browser.tv.player2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnBufferingUpdateListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnCompletionListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnErrorListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnInfoListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnSeekCompleteListener;
import tv.danmaku.ijk.media.player.IMediaPlayer.OnVideoSizeChangedListener;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.option.AvFourCC;
import tv.danmaku.ijk.media.player.option.format.AvFormatOption_HttpDetectRangeSupport;

public final class VideoView extends SurfaceView {
    /**
     * Values for currentState and targetState; isInPlaybackState treats ERROR, IDLE and PREPARING
     * as having no usable player.
     */
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    static final int STATE_SUSPEND = 6;
    static final int STATE_RESUME = 7;
    static final int STATE_SUSPEND_UNSUPPORTED = 8;

    /**
     * 视频内容宽度
     */
    int videoWidth;
    /**
     * 视频内容高度
     */
    int videoHeight;
    /**
     * 播放器状态，0：未准备好；1：正在准备；2：准备完毕；3：正在播放；4：暂停；5：播放结束；-1：出错
     */
    int currentState;
    /**
     * 希望的状态，取值同播放器状态
     */
    int targetState;
    /**
     * openVideo needs this non-null and hands it to the player as its display.
     */
    SurfaceHolder surfaceHolder;
    IMediaPlayer mediaPlayer;
    /**
     * Seek requested before the player was ready, in milliseconds; applied in onPrepared, and 0
     * means none.
     */
    long seekWhenPrepared;
    /**
     * 视频播放时的缓冲百分比
     */
    int bufferPercent;
    /**
     * Last mode applied by setScalingMode, which the size and prepared listeners reapply.
     */
    int scalingMode;
    IMediaPlayer.OnCompletionListener onCompletionListener;
    IMediaPlayer.OnPreparedListener onPreparedListener;
    IMediaPlayer.OnErrorListener onErrorListener;
    IMediaPlayer.OnInfoListener onInfoListener;
    IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    /**
     * Shown while buffering when no client info listener is set; the page's own loading view is
     * driven by its info listener instead.
     */
    LoadingView loadingView;
    /**
     * Set to the video's pixel size by setScalingMode and used as the surface buffer size.
     */
    int displayWidth;
    int displayHeight;
    private Context context;
    /**
     * 播放路径
     */
    private Uri uri;
    /**
     * 视频时长
     */
    private long duration;
    /**
     * 视频采样宽高比的分子
     */
    int sarNum;
    /**
     * 视频采样宽高比的分母
     */
    int sarDen;
    /**
     * 是否可暂停
     */
    private boolean canPause;

    /**
     * Internal listeners, created once in the constructor and attached to each new player in
     * openVideo.
     */
    private IMediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * 播放器的类型
     */
    private PlayerType playerType;


    public VideoView(Context context) {
        super(context);

        // Default mode 4 stretches the view to the full screen.
        this.scalingMode = 4;
        this.playerType = PlayerType.Hard;
        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;
        this.surfaceHolder = null;
        this.mediaPlayer = null;
        this.canPause = true;

        this.videoSizeListener = new VideoSizeListener(this);
        this.preparedListener = new PreparedListener(this);
        this.completionListener = new CompletionListener(this);
        this.errorListener = new InnerErrorListener(this);
        this.bufferingListener = new InnerBufferingListener(this);
        this.infoListener = new InnerInfoListener(this);
        this.seekCompleteListener = new InnerSeekListener(this);
        this.surfaceCallback = new SurfaceCallback(this);

        this.context = context;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.sarNum = 0;
        this.sarDen = 0;

        // The callback receives surface lifecycle events for this view.
        getHolder().addCallback(this.surfaceCallback);
        // Focusable and focused so the view can receive key events.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;

        // Makes the hardware volume keys adjust media volume while this activity is in front.
        if (context instanceof Activity) {
            ((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Frees the current player; passing false keeps targetState so a reopened player still knows
     * whether to start.
     */
    final void releasePlayer(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    final void openVideo() {
        // Both a source and a surface are required; otherwise nothing is created and the call has
        // to be repeated later.
        if (uri == null || surfaceHolder == null) {
            return;
        }
        // Broadcasts a pause command on the music service command action, asking music players
        // that listen for it to pause.
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        context.sendBroadcast(intent);
        // Any previous player is released first, so only one player is held at a time.
        releasePlayer(false);
        try {
            // -1 marks the cached duration as unknown so getDuration queries the new player.
            duration = -1;
            bufferPercent = 0;

            switch (playerType) {
                case Hard:
                    mediaPlayer = new AndroidMediaPlayer();
                    break;
                case Soft:
                    IjkMediaPlayer player = null;
                    if (uri != null) {
                        player = new IjkMediaPlayer();

                        player.setAvOption(AvFormatOption_HttpDetectRangeSupport.Enable);

                        player.setOverlayFormat(AvFourCC.SDL_FCC_RV32);
                    }
                    mediaPlayer = player;
                    break;
            }
            // Listeners are attached before the data source is set and preparation begins, so no
            // early callback is missed.
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);

            if (uri != null) {
                mediaPlayer.setDataSource(uri.toString());
            }
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation is asynchronous; PreparedListener finishes the setup.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException ex) {
            // A bad source leaves both current and target in the error state, and the failure goes
            // through the internal error listener with code 1 and extra 0.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListener.onError(mediaPlayer, 1, 0);
        } catch (IllegalArgumentException ex) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            errorListener.onError(mediaPlayer, 1, 0);
        }
    }

    private boolean isInPlaybackState() {
        // True only when a player exists and has finished preparing: PREPARED, PLAYING, PAUSED,
        // PLAYBACK_COMPLETED or one of the suspend and resume values.
        return (mediaPlayer != null &&
                currentState != STATE_ERROR &&
                currentState != STATE_IDLE &&
                currentState != STATE_PREPARING);
    }

    //******************** 以下为外部接口 ************************************

    public final void stopPlayback() {
        if (mediaPlayer != null) {
            // Unlike releasePlayer, stops before releasing and always clears the target state.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    public final void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
    }

    public final void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    public final void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public final void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
    }

    public final void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
        this.onPreparedListener = onPreparedListener;
    }

    /**
     * 设置缩放
     *
     * @param scalingMode 0：视频小于屏幕时按原始尺寸显示；2、4：拉伸铺满屏幕；3：等比缩放铺满屏幕
     */
    public final void setScalingMode(int scalingMode) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float screenAspectRatio = (float) screenWidth / (float) screenHeight;
        int videoSarNum = this.sarNum;
        int videoSarDen = this.sarDen;
        // Without a known video size nothing changes and the mode is not stored.
        if (this.videoHeight <= 0 || this.videoWidth <= 0) {
            return;
        }
        float videoAspectRatio = (float) this.videoWidth / (float) this.videoHeight;
        // Applies the sample aspect ratio: 720x576 with SAR 16:15 gives 1.25 × 16/15 ≈ 1.333, a
        // 4:3 display shape.
        if (videoSarNum > 0 && videoSarDen > 0) {
            videoAspectRatio = (videoAspectRatio * (float) videoSarNum) / (float) videoSarDen;
        }
        this.displayHeight = this.videoHeight;
        this.displayWidth = this.videoWidth;

        // Mode 0 keeps the video height and the corrected width only when the video is smaller
        // than the screen both ways; the 720x576 example gives 768x576.
        if (scalingMode == 0 && this.displayWidth < screenWidth && this.displayHeight < screenHeight) {
            layoutParams.width = (int) (videoAspectRatio * (float) this.displayHeight);
            layoutParams.height = this.displayHeight;
        } else if (scalingMode == 3) {
            // Covers the screen while keeping the ratio: on 1920x1080 (1.78) a 4:3 video gets
            // width 1920 and height 1920/1.333 = 1440, overflowing vertically.
            layoutParams.width = screenAspectRatio > videoAspectRatio ? screenWidth : (int) (((float) screenHeight) * videoAspectRatio);
            layoutParams.height = screenAspectRatio < videoAspectRatio ? screenHeight : (int) (((float) screenWidth) / videoAspectRatio);
        } else if (scalingMode == 2) {
            // isCrop is true in this branch, so both sizes resolve to the screen size, the same
            // result as mode 4.
            boolean isCrop = scalingMode == 2;
            layoutParams.width = (!isCrop && !(screenAspectRatio < videoAspectRatio)) ? (int) (((float) screenHeight) * videoAspectRatio) : screenWidth;
            layoutParams.height = (!isCrop && !(screenAspectRatio > videoAspectRatio)) ? (int) (((float) screenWidth) / videoAspectRatio) : screenHeight;
        } else if (scalingMode == 4) {
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeight;
        }
        // Other mode values, and mode 0 with a video not smaller than the screen, keep the
        // existing layout size.
        setLayoutParams(layoutParams);
        // The surface buffer keeps the video's pixel size, while the view size set above decides
        // how it is scaled on screen.
        getHolder().setFixedSize(this.displayWidth, this.displayHeight);

        this.scalingMode = scalingMode;
    }

    /**
     * 设置播放位置
     *
     * @param msec 播放位置，单位：毫秒
     */
    public final void seekTo(long msec) {
        // Before preparation the position is stored for PreparedListener to apply; a direct seek
        // clears any pending one.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    /**
     * 设置播放源，并初始化播放器
     *
     * @param path 播放路径
     */
    public final void setVideoPath(String path) {
        this.uri = Uri.parse(path);
        // A new source drops any seek left over from the previous one.
        this.seekWhenPrepared = 0;
        // Returns without a player if no surface holder is set yet.
        openVideo();
        requestLayout();
        invalidate();
    }

    public final void start() {
        // targetState is updated even when the player cannot start yet.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public final void pause() {
        // Pauses only a player that is actually playing; targetState becomes paused either way.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public final void resume() {
        // With no surface while suspended, only the wish to resume is recorded; when suspend was
        // unsupported, the player is rebuilt from the stored URI.
        if (this.surfaceHolder == null && this.currentState == STATE_SUSPEND) {
            this.targetState = STATE_RESUME;
        } else if (this.currentState == STATE_SUSPEND_UNSUPPORTED) {
            openVideo();
        }
    }

    public final int getDuration() {
        // The first positive duration is cached; outside playback the cache is reset and -1 is
        // returned, which the controller's max > 0 checks skip.
        if (isInPlaybackState()) {
            if (duration > 0) {
                return (int) duration;
            }
            duration = mediaPlayer.getDuration();
            return (int) duration;
        }
        duration = -1;
        return (int) duration;
    }

    public final int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public final boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * 获取缓冲百分比
     *
     * @return 百分比
     */
    public final int getBufferPercentage() {
        // bufferPercent is reset to 0 in openVideo; 0 is also returned when there is no player.
        if (mediaPlayer != null) {
            return bufferPercent;
        }
        return 0;
    }

    public final boolean canPause() {
        // Initialized to true in the constructor and not changed in this class.
        return canPause;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, so the video size is used
        // only for a dimension the parent leaves UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec),
                getDefaultSize(videoHeight, heightMeasureSpec));
    }
}
