/*
 * A timed banner: a translucent backdrop with a MarqueeText over it, both 600 by 100. show makes
 * it visible and queues a TipHandler message that hides it 8 s later. showBriefly replaces that
 * message with a 10 s one. hide changes only the visibility.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollenor.browser.tv.common.util.LayoutScaler;

/**
 * 提示栏，一段时间后自动隐藏
 */
public final class OverlayTip extends RelativeLayout {
    private MarqueeText marqueeText;
    private boolean visible;

    //处理栏显示
    private final Handler hideHandler = new TipHandler(this);

    public OverlayTip(Context context) {
        super(context);

        ShadowView shadowView = new ShadowView(context);
        super.addView(shadowView, LayoutScaler.layoutParams(0, 0, 600, 100));

        this.marqueeText = new MarqueeText(context);
        this.marqueeText.setTextSizeDp(40);
        super.addView(this.marqueeText, LayoutScaler.layoutParams(0, 0, 600, 100));
    }

    public final void show() {
        // Already visible means return at once, so repeated show calls do not extend the timer.
        if (!this.visible) {
            super.setVisibility(View.VISIBLE);
            this.visible = true;

            //8s未互动，隐藏
            if (this.hideHandler.hasMessages(1)) {
                this.hideHandler.removeMessages(1);
            }
            this.hideHandler.sendEmptyMessageDelayed(1, 8 * 1000);
        }
    }

    public final void showBriefly(int duration) {
        this.show();

        //10s未互动，隐藏
        this.hideHandler.removeMessages(1);
        this.hideHandler.sendEmptyMessageDelayed(1, 10 * 1000);
    }

    public final void setText(String text) {
        // Null is ignored and the previous text stays.
        if (text != null) {
            this.marqueeText.setText(text);
        }
    }

    public final void hide() {
        if (this.visible) {
            super.setVisibility(View.GONE);
            this.visible = false;
        }
    }
}
