/*
 * Overlay that shows a volume or brightness indicator while GestureListener turns scrolls into
 * level changes. The first adjustment of a gesture records the starting level and shows the
 * matching icon, and later adjustments are offsets from that start. scheduleHide clears the
 * starting levels and hides the panel through HideHandler three seconds later.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.common.util.LayoutScaler;

public final class GestureControlView extends RelativeLayout {

    private GestureDetector gestureDetector;

    public final GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    BackgroundLayout backgroundLayout;
    BitmapView volumeIcon;
    BitmapView brightnessIcon;
    ProgressImageView progressBar;

    private AudioManager audioManager;
    private int maxVolume;
    /**
     * -1 means no volume gesture is in progress, so the next adjustVolume reads the current volume
     * first.
     */
    private int originalVolume = -1;
    /**
     * Same -1 rule for brightness; GestureListener reads and sets this value.
     */
    float originalBrightness = -1f;

    public final void adjustVolume(float deltaY) {
        if(originalVolume == -1) {
            originalVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (originalVolume < 0) {
                originalVolume = 0;
            }

            brightnessIcon.setVisibility(View.GONE);
            volumeIcon.setVisibility(View.VISIBLE);
            backgroundLayout.setVisibility(View.VISIBLE);

        }
        // deltaY is a fraction of screen height; for example, maxVolume 15, deltaY 0.5 and start 5
        // give (int) 7.5 + 5 = 12, which is then clamped to the range 0 to maxVolume.
        int volume =  (int) (maxVolume * deltaY) + originalVolume;
        if (volume > maxVolume) {
            volume = maxVolume;
        }
        else if (volume < 0) {
            volume = 0;
        }

        // Flags 0 sets the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

        progressBar.setMax(maxVolume);
        progressBar.setProgress(volume);
        progressBar.invalidate();
    }

    private Handler hideHandler;

    public GestureControlView(Context context) {
        super(context);

        hideHandler = new HideHandler(this);

        backgroundLayout = new BackgroundLayout(context);
        backgroundLayout.setBackgroundImage("vb_bg.png");
        super.addView(backgroundLayout, LayoutScaler.layoutParams(0, 0, 266, 266));

        volumeIcon = new BitmapView(context);
        volumeIcon.setImagePath("volume.png"); //音量标志
        backgroundLayout.addView(volumeIcon, LayoutScaler.layoutParams(65, 44, 135, 136));

        brightnessIcon = new BitmapView(context);
        brightnessIcon.setImagePath("bright.png");//亮度标志
        backgroundLayout.addView(brightnessIcon, LayoutScaler.layoutParams(65, 44, 135, 136));


        progressBar = new ProgressImageView(context);

        progressBar.setPrimaryPath("progress_bg.png");
        progressBar.setSecondaryPath("progress_fg.png");
        backgroundLayout.addView(progressBar, LayoutScaler.layoutParams(28, 190, 209, 31));

        audioManager = (AudioManager) BaseActivity.getInstance().getSystemService(Context.AUDIO_SERVICE);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The detector only sees the events that callers pass to it through getGestureDetector.
        gestureDetector = new GestureDetector(new GestureListener(this));


        // The panel stays hidden until the first adjustment of a gesture.
        backgroundLayout.setVisibility(View.INVISIBLE);
    }

    public final void scheduleHide() {
        originalVolume = -1;
        originalBrightness  = -1;
        // Removing any pending message restarts the three-second delay on each call.
        hideHandler.removeMessages(0);
        hideHandler.sendEmptyMessageDelayed(0, 3000L);
    }
}
