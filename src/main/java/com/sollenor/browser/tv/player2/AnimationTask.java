package com.sollenor.browser.tv.player2;

import com.sollenor.browser.tv.BaseActivity;

final class AnimationTask implements Runnable {
    private FocusView view;

    AnimationTask(FocusView v) {
        view = v;
    }

    @Override
    public final void run() {
        // Set on this thread and read by animateTo on another; it blocks new animations until the
        // loop ends.
        view.focused = true;

        // Four steps 30 ms apart, so a move takes about 120 ms.
        while(view.step < 4) {
            view.step++;
            view.left += view.fromLeft;
            view.top += view.fromTop;
            view.right += view.fromRight;
            view.bottom += view.fromBottom;
            // right and bottom are passed as width and height, left and top as position.
            BaseActivity.getInstance().runOnUiThread(new LayoutUpdateTask(view, view.right, view.bottom, view.left, view.top));
            try {
                Thread.sleep(30L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Reset so the next animateTo starts a fresh thread from step 0.
        view.focused = false;
        view.step = 0;
        view.animThread = null;
    }
}
