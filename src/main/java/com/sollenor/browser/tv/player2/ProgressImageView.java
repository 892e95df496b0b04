/*
 * Draws a progress bar from two bitmaps. The primary one is stretched over the whole view as the
 * track. The secondary one is stretched the same way but clipped to the left fraction
 * progress/max. The setters do not redraw; the caller must invalidate.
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
 * 自定义进度图像
 */
public final class ProgressImageView extends View {
    private float progress;
    /**
     * Zero or less skips the secondary bitmap, so only the track shows.
     */
    private float max;
    private String primaryPath;
    private String secondaryPath;
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Rect bounds = new Rect();

    public ProgressImageView(Context context) {
        super(context);
    }

    public final void setMax(float max) {
        this.max = max;
    }

    public final void setPrimaryPath(String bitmapPath) {
        this.primaryPath = bitmapPath;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public final void setSecondaryPath(String bitmapPath) {
        this.secondaryPath = bitmapPath;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(this.drawFilter);

        this.bounds.left = 0;
        this.bounds.right = super.getWidth();
        this.bounds.top = 0;
        this.bounds.bottom = super.getHeight();

        if (this.primaryPath != null) {
            Bitmap bitmap = BitmapCache.loadBitmap(this.primaryPath);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, this.bounds, null);
            }
        }

        if (this.secondaryPath != null) {
            Bitmap bitmap = BitmapCache.loadBitmap(this.secondaryPath);
            if (bitmap != null) {
                if (this.max > 0) {
                    // Example: progress 30, max 120 and width 400 give ratio 0.25 and right 100,
                    // so the fill covers the left 100 px.
                    float ratio = this.progress / this.max;
                    this.bounds.right = (int) (ratio * super.getWidth());//0-this.progress

                    // The clip stays for the rest of this draw. The secondary bitmap is drawn
                    // last, so nothing else is cut.
                    canvas.clipRect(this.bounds);
                    // Restores the full width so the bitmap keeps its full-size scaling and is cut
                    // by the clip, not squeezed into the filled part.
                    this.bounds.right = super.getWidth();
                    canvas.drawBitmap(bitmap, null, this.bounds, null);
                }
            }
        }
    }
}
