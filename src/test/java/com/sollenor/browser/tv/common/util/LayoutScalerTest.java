/*
 * Checks LayoutScaler's design-to-screen conversions under three Robolectric screen qualifiers.
 * Each test first builds TTPlayerActivity so that its onCreate records the screen size. It then
 * compares scaled values and ScreenSize's design dimensions.
 */
package com.sollenor.browser.tv.common.util;

import static org.junit.Assert.assertEquals;

import android.widget.RelativeLayout;

import com.sollenor.browser.tv.TTPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LayoutScalerTest {

	/** Reads the screen's size, as every screen's onCreate does. */
	private static void screen() {
		Robolectric.buildActivity(TTPlayerActivity.class).create();
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void scalesDesignPixelsToTheScreenWithSwappedSizeCodes() {
		screen();
		// At 1280 px against a 1920 design width the factor is 2/3: 960 gives 640, 540 gives 360,
		// 266 gives 177 and text size 20 gives 13, with the fractions dropped.
		assertEquals(640, LayoutScaler.scaleX(960));
		assertEquals(360, LayoutScaler.scaleY(540));
		assertEquals(177, LayoutScaler.scaleMin(266));
		assertEquals(13f, LayoutScaler.scaleText(20), 0f);

		// The width and height codes are swapped: passing WRAP_CONTENT as the width and
		// FILL_PARENT as the height yields a FILL_PARENT width and a WRAP_CONTENT height; margins
		// 300 and 540 scale to 200 and 360.
		RelativeLayout.LayoutParams params = LayoutScaler.layoutParams(300, 540, RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		assertEquals(RelativeLayout.LayoutParams.FILL_PARENT, params.width);
		assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, params.height);
		assertEquals(200, params.leftMargin);
		assertEquals(360, params.topMargin);
		// Real sizes scale the same way: 600 by 100 gives 400 by 66.
		params = LayoutScaler.layoutParams(0, 0, 600, 100);
		assertEquals(400, params.width);
		assertEquals(66, params.height);
	}

	@Test
	@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
	public void portraitSwapsTheDesignAxes() {
		screen();
		assertEquals(1080, ScreenSize.designWidth);
		assertEquals(1920, ScreenSize.designHeight);
		assertEquals(360, LayoutScaler.scaleX(540));
	}

	@Test
	@Config(qualifiers = "w672dp-h378dp-land-mdpi")
	public void a672PixelWideScreenShrinksTheDesignSizeOnce() {
		// Building twice shows that the shrink is not applied again: a 672 px wide screen keeps a
		// 1792 by 1008 design, where 1792 maps to 672 exactly.
		screen();
		screen();
		assertEquals(1792, ScreenSize.designWidth);
		assertEquals(1008, ScreenSize.designHeight);
		assertEquals(672, LayoutScaler.scaleX(1792));
	}
}
