/*
 * Fills its own bounds with a fixed near-black translucent colour, used as a backdrop behind the
 * list panel and the tip bar.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 背景
 */
public final class ShadowView extends View {
    private Paint paint = new Paint();
    private Rect bounds = new Rect();
    private int alpha;
    private int red;
    private int green;
    private int blue;

    public ShadowView(Context context) {
        super(context);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);

        // Alpha 0xc8 is 200 of 255, about 78% opaque.
        this.alpha = 0xc8;
        this.red = 0x01;
        this.green = 0x01;
        this.blue = 0x01;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.bounds.left = 0;
        this.bounds.top = 0;
        this.bounds.right = super.getWidth();
        this.bounds.bottom = super.getHeight();
        // Clips to the view's size because drawARGB fills the entire current clip.
        canvas.clipRect(this.bounds);

        canvas.drawARGB(this.alpha, this.red, this.green, this.blue);
    }
}
