/*
 * RelativeLayout that draws a BitmapCache image stretched over its full size under its own
 * drawing, with anti-aliasing and bitmap filtering on the canvas. The image name starts as bg.png
 * and can be replaced.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import com.sollenor.browser.tv.common.util.BitmapCache;

public final class BackgroundLayout extends RelativeLayout {

    private Rect bounds;

    private PaintFlagsDrawFilter drawFilter;

    public BackgroundLayout(Context context) {
        super(context);
        bounds = new Rect();
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Setting any background, even a transparent one, clears the ViewGroup's will-not-draw
        // flag so that onDraw is called.
        this.setBackgroundColor(Color.TRANSPARENT);

    }

    private String backgroundImage = "bg.png";

    /**
     * The new image appears at the next draw; this method does not invalidate the view.
     */
    public final void setBackgroundImage(String path) {
        backgroundImage = path;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = super.getWidth();
        bounds.bottom = super.getHeight();

        canvas.setDrawFilter(this.drawFilter);

        Bitmap bitmap = BitmapCache.loadBitmap(backgroundImage);
        if(bitmap != null) {
            // A null source rectangle scales the whole bitmap to the bounds; if the bitmap fails
            // to load, no background is drawn.
            canvas.drawBitmap(bitmap, null, bounds, null);
        }

        super.onDraw(canvas);
    }

}
