/*
 * Draws one cached bitmap stretched over the whole view. Each draw looks the current path up in
 * BitmapCache. Nothing is drawn while the path is null or the cache gives back null. Setting a
 * path does not trigger a redraw.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.view.View;

import com.sollenor.browser.tv.common.util.BitmapCache;

/**
 * 自定义帧图像
 */
public final class BitmapView extends View {
    private String imagePath;
    private Rect bounds = new Rect();
    /**
     * Clears no paint flags and sets antialiasing and bitmap filtering at draw time, so a scaled
     * bitmap is smoothed.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BitmapView(Context context) {
        super(context);
    }

    public final void setImagePath(String path) {
        this.imagePath = path;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(this.drawFilter);

        // The bounds are rebuilt from the current size on each draw, so a resized view is still
        // fully covered.
        this.bounds.left = 0;
        this.bounds.top = 0;
        this.bounds.right = super.getWidth();
        this.bounds.bottom = super.getHeight();

        if (this.imagePath != null) {
            Bitmap bitmap = BitmapCache.loadBitmap(this.imagePath);

            if (bitmap != null) {
                // A null source rect takes the whole bitmap and scales it into the bounds. A null
                // paint uses default drawing.
                canvas.drawBitmap(bitmap, null, this.bounds, null);
            }
        }
    }

}
