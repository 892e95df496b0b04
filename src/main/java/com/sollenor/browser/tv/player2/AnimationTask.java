/*
 * Runs on a background thread and moves a FocusView through four steps 30 ms apart. Each step adds
 * the per-step deltas to its rectangle and posts the new geometry to the UI thread. Afterwards it
 * resets the animating flag, the step counter and the thread reference, so that animateTo can
 * start again.
 */
package com.sollenor.browser.tv.player2;

import com.sollenor.browser.tv.BaseActivity;

final class AnimationTask implements Runnable {
    private FocusView view;

    AnimationTask(FocusView v) {
        view = v;
    }

    @Override
    public final void run() {
        view.animating = true;

        while(view.step < 4) {
            view.step++;
            view.left += view.stepLeft;
            view.top += view.stepTop;
            view.width += view.stepWidth;
            view.height += view.stepHeight;
            BaseActivity.getInstance().runOnUiThread(new LayoutUpdateTask(view, view.width, view.height, view.left, view.top));
            try {
                Thread.sleep(30L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        view.animating = false;
        view.step = 0;
        view.animThread = null;
    }
}
