/*
 * Applies one animation frame to a FocusView on the UI thread, resizing and moving it inside its
 * RelativeLayout parent with the focus margins added.
 */
package com.sollenor.browser.tv.player2;

import android.view.View;
import android.widget.RelativeLayout;

final class LayoutUpdateTask implements Runnable {
    private FocusView view;
    private final int width;
    private final int height;
    private final int x;
    private final int y;

    LayoutUpdateTask(FocusView v, int w, int h, int px, int py) {
        view = v;
        width = w;
        height = h;
        x = px;
        y = py;
    }

    @Override
    public final void run() {
        if(view.animating) {
            // Keeps the focus frame drawn above its siblings while it moves.
            view.bringToFront();
        }

        final View viewParent = (View) view.getParent();
        // A detached view, or one whose parent is not a RelativeLayout, is not updated.
        if (viewParent != null && viewParent instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) viewParent;
            // For example, width 200 with margins 19, 19, 40, 40 gives a view 240 wide with its
            // left edge at x - 19.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width + view.margins[2], height + view.margins[3]);
            layoutParams.leftMargin = x - view.margins[0];
            layoutParams.topMargin  = y - view.margins[1];
            parent.updateViewLayout(view, layoutParams);
            view.invalidate();
        }
    }
}
