/*
 * A control bar laid over the video with a seek bar, time labels, file name, play/pause icon and a
 * floating seek hint, all driven from a weakly held VideoView given to setPlayer. Showing the bar
 * starts a chain of progress ticks and a 5 s auto-hide through ControllerHandler messages. Seek
 * presses only move a pending target by 12 s steps and set the seeking flag. The real seek happens
 * when resetSeekTimer's message fires after 800 ms without another call. setPlayer also starts one
 * background UpdateRunnable thread, which onDetachedFromWindow interrupts.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.R;
import com.sollenor.browser.tv.player.PlayerPage;
import com.sollenor.browser.tv.common.util.LayoutScaler;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class MediaController extends RelativeLayout {
    /**
     * Sum of pending 12 s steps in milliseconds, added to the playing position at each press;
     * cleared when message 3 commits the seek.
     */
    long seekOffset;
    /**
     * Target of the pending seek in milliseconds, clamped at each press; message 3 passes it to
     * the player.
     */
    long seekPosition;
    /**
     * Set by seek and cleared by SeekingResetListener on buffer start; while true, progress ticks
     * are skipped.
     */
    boolean seeking;
    private Thread updateThread = null;
    long duration;
    boolean visible;
    SeekBar seekBar;
    TextView currentTimeView;
    TextView totalTimeView;
    /**
     * Weak reference so the controller and its thread do not keep the view reachable; get() may
     * return null once the view is gone.
     */
    WeakReference playerRef;
    private RelativeLayout seekHintLayout;
    private TextView fileNameView;
    private ImageButton playPauseButton;
    private View rootView;
    /**
     * Created during field initialization, before the constructor body, on the constructing
     * thread's looper.
     */
    Handler handler = new ControllerHandler(this);

    public MediaController(Context context) {
        super(context);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to the controller and returns the
        // controller itself.
        rootView = inflater.inflate(R.layout.mediacontroller, this);
        if (rootView != null) {
            BaseActivity base = BaseActivity.getInstance();

            RelativeLayout root = rootView.findViewById(R.id.mc_root);
            updateViewLayout(root, LayoutScaler.layoutParams(200, 100, 1520, 150));

            seekHintLayout = new RelativeLayout(base);

            addView(seekHintLayout, LayoutScaler.layoutParams(0, 20, 200, 75));

            seekHintLayout.addView(new ShadowView(base), LayoutScaler.layoutParams(0, 0, 200, 75));

            CenterTextView seekHint = new CenterTextView(base);
            seekHint.setTextSize(60);
            seekHint.setTag("mc_seek_hint_tx");
            seekHintLayout.addView(seekHint, LayoutScaler.layoutParams(0, 0, 200, 75));
            // Hidden until seek positions it over the thumb.
            seekHintLayout.setVisibility(GONE);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            seekBar = rootView.findViewById(R.id.mediacontroller_seekbar);
            // Progress is kept in per-mille of the duration, so 1000 means the end.
            seekBar.setMax(1000);
            seekBar.setThumbOffset(1);
            currentTimeView = rootView.findViewById(R.id.mediacontroller_time_current);
            currentTimeView.setTextColor(Color.WHITE);
            // setTextSize takes scaled pixels, so dividing the scaled pixel size by density
            // renders the text at about that pixel size at the default font scale.
            currentTimeView.setTextSize(LayoutScaler.scaleY(25) / dm.density);
            totalTimeView = rootView.findViewById(R.id.mediacontroller_time_total);
            totalTimeView.setTextColor(Color.WHITE);
            totalTimeView.setTextSize(LayoutScaler.scaleY(25) / dm.density);
            fileNameView = rootView.findViewById(R.id.mediacontroller_file_name);
            fileNameView.setTextColor(Color.WHITE);
            fileNameView.setTextSize(LayoutScaler.scaleY(25) / dm.density);
            playPauseButton = rootView.findViewById(R.id.mediacontroller_play_pause);
            // Buffer-start events from PlayerPage clear the seeking flag.
            PlayerPage.addBufferStateListener(new SeekingResetListener(this));
        }
    }

    /**
     * 格式化时间
     *
     * @param msec 毫秒
     * @return 格式后的时间
     */
    private static String formatTime(long msec) {
        // Whole seconds split into parts: 3725000 ms gives 01:02:05, 65000 ms gives 01:05, and -1
        // from an unknown duration gives 00:00.
        int time = (int) (msec / 1000);
        int s = time % 60;
        int m = time / 60 % 60;
        int h = time / 3600;

        if (h > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        } else {
            return String.format(Locale.US, "%02d:%02d", m, s);
        }
    }

    /**
     * 按当前播放位置刷新进度条和时间
     *
     * @return 当前播放位置，单位：毫秒
     */
    final long updateProgress() {
        // Without a player the bar is left as is and 0 is returned, which makes the next tick
        // delay a full second.
        if (playerRef == null) {
            return 0;
        }
        VideoView player = (VideoView) playerRef.get();
        int currentMsec = player.getCurrentPosition();
        int max = player.getDuration();
        if (seekBar != null) {
            if (max > 0) {
                // Per-mille position: 30000 of 120000 ms gives 250; skipped when the duration is
                // unknown (-1) or zero.
                long pos = 1000L * currentMsec / max;
                seekBar.setProgress((int) pos);
            }
            int percent = player.getBufferPercentage();
            // Buffer percentage 0..100 scaled to the 0..1000 bar range.
            seekBar.setSecondaryProgress(percent * 10);
        }
        duration = max;
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(currentMsec));
        }
        // Returned so the handler can align its next tick to the second boundary.
        return currentMsec;
    }

    final void updatePlayPauseIcon() {
        if (rootView != null && playPauseButton != null) {
            VideoView player = (VideoView) playerRef.get();
            if (player.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.mediacontroller_pause_button);
            } else {
                playPauseButton.setImageResource(R.drawable.mediacontroller_play_button);
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The interrupt wakes UpdateRunnable from its sleep, and it returns, ending the thread.
        if (updateThread != null)
            updateThread.interrupt();
    }

    //******************** 以下为外部接口 ************************************

    public final void hide() {
        seekHintLayout.setVisibility(GONE);
        super.setVisibility(GONE);
        visible = false;
    }

    public final void setPlayer(VideoView player) {
        playerRef = new WeakReference<>(player);
        // The polling thread is started at most once per controller; later calls only swap the
        // player reference.
        if (updateThread == null) {
            updateThread = new Thread(new UpdateRunnable(this));
            updateThread.start();
        }
    }

    public final void setFileName(String name) {
        if (name != null) {
            fileNameView.setText(name);
        }
    }

    /**
     * 进行快进或后退操作
     *
     * @param forward true：快进；false：后退
     */
    public final void seek(boolean forward) {
        if (playerRef == null) {
            return;
        }
        // Keeps progress ticks from overwriting the bar with the real position while the user
        // steps.
        seeking = true;
        if (!visible) {
            show();
        }
        VideoView player = (VideoView) playerRef.get();
        int currentMsec = player.getCurrentPosition();
        int max = player.getDuration();
        if (forward) {
            // Each press moves 12 s from the current position plus earlier pending presses: at
            // 60000 ms, two forward presses give a target of 84000 ms.
            seekOffset += 12000;
        } else {
            seekOffset -= 12000;
        }
        seekPosition = currentMsec + seekOffset;
        if (seekPosition > max) {
            seekPosition = max;
        } else if (seekPosition < 0) {
            seekPosition = 0;
        }
        if (seekBar != null) {
            if (max > 0) {
                long pos = 1000L * seekPosition / max;
                seekBar.setProgress((int) pos);

                View view = seekHintLayout.findViewWithTag("mc_seek_hint_tx");
                if (view != null) {
                    ((CenterTextView) view).setText(formatTime(seekPosition));
                    view.invalidate();
                }

                seekHintLayout.setVisibility(VISIBLE);
                int location[] = new int[2];
                seekBar.getLocationInWindow(location);

                RelativeLayout.LayoutParams params = LayoutScaler.layoutParams(0, 20, 200, 80);
                // Thumb x within the bar: per-mille 250 on a 1200-pixel bar is 300; the hint is
                // shifted left by scaleX(100), half the 200 passed as its width, to center it on
                // that point.
                int center = ((int) pos * seekBar.getWidth() / 1000);
                params.leftMargin = location[0] + center - LayoutScaler.scaleX(100);
                updateViewLayout(seekHintLayout, params);

            }
            int percent = player.getBufferPercentage();
            seekBar.setSecondaryProgress(percent * 10);
        }
        duration = max;

        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            // The current-time label shows the seek target, not the playing position, until the
            // seek is committed.
            currentTimeView.setText(formatTime(seekPosition));
        }
    }

    public final void show() {
        // Only acts when hidden, so repeated calls do not push back the 5 s auto-hide.
        if (!visible) {
            super.setVisibility(VISIBLE);
            // Message 2 is queued rather than run now, so it is handled after visible is set
            // below, and the first tick keeps rescheduling.
            handler.sendEmptyMessage(2);
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), 5000);
            visible = true;
        }
    }

    public final boolean isShowing() {
        return visible;
    }

    public final void resetSeekTimer() {
        if (handler.hasMessages(3))
            handler.removeMessages(3);
        // Debounce: each call pushes the commit 800 ms past the latest press, so a burst of
        // presses seeks once.
        handler.sendEmptyMessageDelayed(3, 800);
    }

    public final void togglePlayPause() {
        // Ignored while the bar is hidden or no player was set.
        if (visible && playerRef != null) {
            VideoView player = (VideoView) playerRef.get();
            if (player != null) {
                if (player.isPlaying()) {
                    if (player.canPause()) {
                        player.pause();
                    }
                } else {
                    player.start();
                }
                // Refreshes the icon right away instead of waiting for the next tick.
                updatePlayPauseIcon();
            }
        }
    }
}
