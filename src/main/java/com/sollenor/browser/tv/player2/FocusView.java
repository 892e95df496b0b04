/*
 * Focus frame drawn as a nine-patch stretched over the whole view. AnimationTask steps its tracked
 * rectangle, and LayoutUpdateTask places the view with margins around that rectangle.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollenor.browser.tv.R;
import com.sollenor.browser.tv.common.util.LayoutScaler;

public final class FocusView extends View {
    /**
     * True while AnimationTask is running; animateTo does nothing during that time.
     */
    protected boolean animating;

    private Bitmap focusImage;

    private NinePatch ninePatch;

    private Rect bounds;

    private PaintFlagsDrawFilter drawFilter;

    /**
     * Scaled outsets: LayoutUpdateTask subtracts the first two from x and y and adds the last two
     * to width and height.
     */
    int[] margins;

    public FocusView(Context context) {
        super(context);
        bounds = new Rect();

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        focusImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.focus_new);
        ninePatch = new NinePatch(focusImage, focusImage.getNinePatchChunk(), null);
        this.margins = new int[]{LayoutScaler.scaleX(19), LayoutScaler.scaleY(19), LayoutScaler.scaleX(40), LayoutScaler.scaleY(40) };
    }


    /**
     * Per-step increments, each a quarter of the total change passed to animateTo.
     */
    float stepLeft;float stepTop;float stepWidth;float stepHeight;
    /**
     * Tracked rectangle in scaled pixels; attachTo sets its starting values and AnimationTask
     * advances it.
     */
    int left;int top;int width;int height;
    /**
     * AnimationTask sets this to null when it ends, so the next animateTo creates a fresh Thread;
     * a Thread cannot be started twice.
     */
    Thread animThread;
    int step;

    /**
     * Each of the four steps adds a quarter of each argument, e.g. deltaLeft 100 moves left by 25
     * per step. Calls made while animating is set are ignored.
     */
    public final void animateTo(int deltaLeft, int deltaTop, int deltaWidth, int deltaHeight) {
        if(!animating) {
            stepLeft = deltaLeft / 4.0F;
            stepTop = deltaTop / 4.0F;
            stepWidth = deltaWidth / 4.0F;
            stepHeight = deltaHeight / 4.0F;
            step = 0;
            if(!animating) {
                if(animThread == null) {
                    animThread = new Thread(new AnimationTask(this));
                }
                animThread.start();
            }

        }
    }

    public final void attachTo(RelativeLayout layout, int l, int t, int w, int h) {
        // Places the view at 0,0 with a 59 by 59 base size, scaled, and sets the tracked rectangle
        // to match, whatever l, t, w and h hold.
        left = LayoutScaler.scaleX(0);
        top = LayoutScaler.scaleY(0);
        width = LayoutScaler.scaleX(59);
        height = LayoutScaler.scaleY(59);
        layout.addView(this, LayoutScaler.layoutParams(0, 0, 59, 59));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(this.drawFilter);
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = super.getWidth();
        bounds.bottom = super.getHeight();


        if (ninePatch != null)
            ninePatch.draw(canvas, bounds);
    }
}
