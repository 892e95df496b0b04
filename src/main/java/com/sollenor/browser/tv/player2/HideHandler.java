/*
 * Hides the indicator panel when the delayed message from GestureControlView.scheduleHide arrives;
 * it treats every message the same way.
 */
package com.sollenor.browser.tv.player2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideHandler extends Handler {
    private GestureControlView overlay;

    HideHandler(GestureControlView gestureControlView) {
        overlay = gestureControlView;
    }

    @Override
    public final void handleMessage(Message msg) {
        overlay.backgroundLayout.setVisibility(View.GONE);
    }
}
