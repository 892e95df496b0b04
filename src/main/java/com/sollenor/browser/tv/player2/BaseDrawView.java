/*
 * Base for custom-drawn views. It provides subclasses with an anti-aliased, dithered Paint, and on
 * each draw it turns on anti-aliasing and bitmap filtering for the canvas and records the view's
 * bounds.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class BaseDrawView extends View {

    protected Paint paint;

    private Rect bounds;

    private PaintFlagsDrawFilter drawFilter;

    public BaseDrawView(Context context) {
        // Subclasses call super.onDraw first, so the draw filter is already on the canvas when
        // they draw with paint.
        this(context, null);
    }

    private BaseDrawView(Context context, AttributeSet attrs) {
        super(context, null);
        bounds = new Rect();
        paint = new Paint();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(drawFilter);
        bounds.left = 0;
        bounds.top = 0;
        // Right and bottom are the last pixel indices, so a view 100 pixels wide gives right 99.
        bounds.right = super.getWidth() - 1;
        bounds.bottom = super.getHeight() - 1;
    }
}
