/*
 * A loading overlay with a spinner and a "loading" label under it. show brings it above its
 * siblings. hide removes it from layout. The visible flag turns repeated show or hide calls into
 * no-ops.
 */
package com.sollenor.browser.tv.player2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollenor.browser.tv.common.util.LayoutScaler;

/**
 * loading
 */
public final class LoadingView extends RelativeLayout {
    private boolean visible;

    public LoadingView(Context context) {
        super(context);

        RelativeLayout container = new RelativeLayout(context);
        super.addView(container, LayoutScaler.layoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ProgressBar progressBar = new ProgressBar(context);
        // The spinner is 100 square at scaled position (910, 490). The label starts at scaled y
        // 620, below it.
        container.addView(progressBar, LayoutScaler.layoutParams(910, 490, 100, 100));

        DisplayMetrics dm = super.getResources().getDisplayMetrics();

        TextView textName = new TextView(context);
        textName.setTag("loadingName");
        // setTextSize takes scaled pixels. Dividing the scaled pixel height by density makes the
        // text come out near that pixel height at the default font scale.
        textName.setTextSize(LayoutScaler.scaleY(50) / dm.density);
        textName.setText("loading");
        textName.setGravity(Gravity.CENTER);
        container.addView(textName, LayoutScaler.layoutParams(0, 620, LayoutParams.WRAP_CONTENT, 100));
    }

    public final void show() {
        if (!this.visible) {
            super.bringToFront();
            super.setVisibility(View.VISIBLE);
            this.visible = true;
        }
    }

    public final void hide() {
        if (this.visible) {
            super.setVisibility(View.GONE);
            this.visible = false;
        }
    }
}
