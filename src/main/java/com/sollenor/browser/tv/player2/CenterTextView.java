/*
 * Draws a single line of white text centred in the view, using a text size passed through
 * LayoutScaler.scaleMin, with 80 as the default before scaling.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.sollenor.browser.tv.common.util.LayoutScaler;

public final class CenterTextView extends BaseDrawView {
    public CenterTextView(Context context) {
        super(context);

        setTextSize(80);
    }

    private int textSize;
    public final void setTextSize(int px) {
        textSize = LayoutScaler.scaleMin(px);
    }

    private String text;
    public final void setText(String t) {
        text = t;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(text != null) {
            int textX;
            int textY;
            paint.setTextSize(textSize);
            paint.setColor(Color.WHITE);
            int textLength = (int)paint.measureText(text);
            // The baseline is the top of a box one text size tall, centred vertically, plus the
            // text size; for example, height 200 and size 80 give (200-80)/2+80 = 140.
            textY = (super.getHeight() - textSize)/2 + textSize;
            textX = (super.getWidth() - textLength)/2;
            canvas.drawText(text, textX, textY, paint);
        }
    }
}
