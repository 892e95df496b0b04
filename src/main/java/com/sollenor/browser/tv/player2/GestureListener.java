/*
 * Turns scroll gestures into volume and brightness changes on the GestureControlView overlay. A
 * scroll's size is the vertical distance from the touch-down point as a fraction of display
 * height, positive when the finger moves up. Double tap and long press keep the default behaviour.
 */
package com.sollenor.browser.tv.player2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.sollenor.browser.tv.BaseActivity;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private GestureControlView overlay;

    GestureListener(GestureControlView gestureControlView) {
        overlay = gestureControlView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return super.onDoubleTap(motionEvent);
    }


    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
    }

    // Vertical scrolls on the right fifth of the screen change the volume, on the left fifth the brightness.
    @Override
    public final boolean onScroll(MotionEvent downMotion, MotionEvent curMotion, float distX, float distY) {
        // The zone test uses the down event's view-relative X, while the distance uses raw screen
        // Y.
        float position = downMotion.getX();
        float downY = downMotion.getRawY();
        int curY = (int) curMotion.getRawY();
        int width = BaseActivity.getInstance().getWindowManager().getDefaultDisplay().getWidth();
        int height = BaseActivity.getInstance().getWindowManager().getDefaultDisplay().getHeight();
        if(position > width * 4.0d / 5.0d) {
            // For example, down at Y 900, now at 600, with height 1080 gives 300/1080 ≈ 0.28.
            float gestureSize = (downY - curY) / height;

            overlay.adjustVolume(gestureSize);
        }
        else if(position < width / 5.0d) {
            float gestureSize = (downY - curY) / height;

            if (overlay.originalBrightness < 0) {
                // A window screenBrightness of -1 means it follows the system setting, so any
                // non-positive value is replaced by 0.5 as the starting level.
                overlay.originalBrightness = BaseActivity.getInstance().getWindow().getAttributes().screenBrightness;
                if (overlay.originalBrightness <= 0.00f) {
                    overlay.originalBrightness = 0.50f;
                }

                if (overlay.originalBrightness < 0.01f) {
                    overlay.originalBrightness = 0.01f;
                }

                overlay.volumeIcon.setVisibility(View.GONE);
                overlay.brightnessIcon.setVisibility(View.VISIBLE);
                overlay.backgroundLayout.setVisibility(View.VISIBLE);
            }


            WindowManager.LayoutParams lpa = BaseActivity.getInstance().getWindow().getAttributes();
            // Brightness is an offset from the starting level, not a running total; for example,
            // 0.5 plus 0.28 gives 0.78, clamped to the range 0.01 to 1.
            lpa.screenBrightness = overlay.originalBrightness + gestureSize;

            if (lpa.screenBrightness > 1.0f) {
                lpa.screenBrightness = 1.0f;
            } else if (lpa.screenBrightness < 0.01f) {
                lpa.screenBrightness = 0.01f;
            }

            // The window applies the new brightness only once the attributes are set back.
            BaseActivity.getInstance().getWindow().setAttributes(lpa);

            overlay.progressBar.setMax(1.0f);
            overlay.progressBar.setProgress(lpa.screenBrightness);
            overlay.progressBar.invalidate();

        }

        // Returns the default result rather than consuming the scroll.
        return super.onScroll(downMotion, curMotion, distX, distY);
    }
}
