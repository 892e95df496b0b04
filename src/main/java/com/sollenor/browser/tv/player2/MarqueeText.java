/*
 * A one-line title. Text that fits is centred; wider text scrolls as two copies, one after the
 * other, to the left. Scrolling runs on timer ticks: each draw while shown queues a message on the
 * ScrollThread's handler, that handler posts an invalidate, and the next draw moves both copies by
 * scrollStep once 200 ms have passed. setText resets the positions. Leaving the window quits the
 * thread's looper.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;

import com.sollenor.browser.tv.common.util.LayoutScaler;

/**
 * 自定义标题
 */
public final class MarqueeText extends BaseDrawView {
    /**
     * Zero means scrolling has not started for the current text. The first over-wide draw sets it
     * and places the second copy.
     */
    private long lastScrollTime;
    private String text = "正在加载:";
    /**
     * X positions of the two copies. Both start at 10, the left clip margin.
     */
    private int firstX = 10;
    private int secondX = firstX;
    private int scrollStep = 8;
    private float textSize;

    /**
     * Volatile because the scroll thread writes it while the UI thread reads it during draws.
     */
    volatile Handler scrollHandler;

    public MarqueeText(Context context) {
        super(context);

        // Each instance runs its own looper thread. That thread assigns scrollHandler once its
        // looper is prepared, and ends when the view leaves its window.
        ScrollThread scrollThread = new ScrollThread(this);
        scrollThread.start();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a detach that happens before the scroll thread has created its
        // handler.
        if (this.scrollHandler != null)
            this.scrollHandler.getLooper().quit();
    }

    public final void setTextSizeDp(int dp) {
        // Stored in scaled pixels and applied to the paint on the next draw. Nothing is redrawn
        // here.
        this.textSize = LayoutScaler.scaleY(dp);
    }

    /**
     * Moves both copies back to the left margin; the next draw places the second copy anew.
     */
    public final void setText(String text) {
        this.text = text;
        this.firstX = 10;
        this.secondX = this.firstX;
        this.lastScrollTime = 0;

        super.invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.text != null) {
            this.paint.setColor(Color.WHITE);
            this.paint.setTextSize(this.textSize);

            int viewWidth = super.getWidth();
            int textWidth = (int) this.paint.measureText(this.text);
            // Baseline is the top gap plus the text size. Example: height 100 and size 40 give 30
            // + 40 = 70.
            int textY = (int) ((super.getHeight() - this.textSize) / 2 + this.textSize);

            // Leaves a 10 px margin on each side. Example: a 600 px view scrolls any text wider
            // than 580.
            if (textWidth > viewWidth - 2 * 10) {
                //文字超宽，两份文字交替滚动
                if (this.lastScrollTime == 0) {
                    this.lastScrollTime = System.currentTimeMillis();
                    // The second copy starts 40 px past the end of the first. A 650 px text puts
                    // it at 690 while the first copy is at 10.
                    this.secondX = textWidth + 40;
                } else {
                    long pastTime = System.currentTimeMillis() - this.lastScrollTime;

                    // Moves 8 px only when more than 200 ms have passed since the last move. Draws
                    // that come faster leave the text where it is.
                    if (pastTime > 200) {
                        this.lastScrollTime = System.currentTimeMillis();
                        this.firstX -= this.scrollStep;
                        this.secondX -= this.scrollStep;

                        // A copy that has fully left the view jumps behind the other one. Example:
                        // with width 650, firstX -651 becomes 690.
                        if (this.firstX < -textWidth) {
                            this.firstX = textWidth + 40;
                        }
                        if (this.secondX < -textWidth) {
                            this.secondX = textWidth + 40;
                        }
                    }
                }
                // Keeps the scrolling copies inside the 10 px margins.
                canvas.clipRect(10, 0, viewWidth - 10, super.getHeight());
                // When hidden, positions reset and ticks stop. While shown, each draw queues
                // another tick 300 ms later, once the scroll thread has set the handler.
                if (!super.isShown()) {
                    this.firstX = 10;
                    this.secondX = textWidth + 40;
                    if (this.scrollHandler != null)
                        this.scrollHandler.removeMessages(1);
                } else if (this.scrollHandler != null) {
                    this.scrollHandler.sendEmptyMessageDelayed(1, 300);
                }
                canvas.drawText(this.text, this.firstX, textY, this.paint);
                canvas.drawText(this.text, this.secondX, textY, this.paint);
            } else {
                // Text that fits is centred across the full width, margins ignored.
                canvas.drawText(this.text, (super.getWidth() - textWidth) / 2, textY, this.paint);
            }
        }
    }
}
