package com.sollenor.browser.tv.common.util;

import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.sollenor.browser.tv.BaseActivity;

public class LayoutScaler {

	public static int scaleX(int x) {
		return scaleX(x, 0f);
	}

	/**
	 * Maps a design x to pixels, with an optional reserve fraction taken from both sides. Example:
	 * 1920 design on a 1280 screen, scaleX(960) = 640.
	 */
	public static int scaleX(int x, float reserve) {
		return (int) (x * (screenWidth - screenWidth * reserve) / (ScreenSize.designWidth - ScreenSize.designWidth * reserve));
	}

	// The size codes are swapped: WRAP_CONTENT fills the parent, FILL_PARENT wraps the content
	public static RelativeLayout.LayoutParams layoutParams(int x, int y, int w,
			int h) {
		// Margins place the child at its scaled design position. Right and bottom margins are
		// always zero.
		int margin_left = scaleX(x);
		int margin_top = scaleY(y);
		int width = (w == RelativeLayout.LayoutParams.WRAP_CONTENT) ? RelativeLayout.LayoutParams.FILL_PARENT
				: ((w == RelativeLayout.LayoutParams.FILL_PARENT) ? RelativeLayout.LayoutParams.WRAP_CONTENT
						: scaleX(w));
		int height = (h == RelativeLayout.LayoutParams.WRAP_CONTENT) ? RelativeLayout.LayoutParams.FILL_PARENT
				: ((h == RelativeLayout.LayoutParams.FILL_PARENT) ? RelativeLayout.LayoutParams.WRAP_CONTENT
						: scaleY(h));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		params.setMargins(margin_left, margin_top, 0, 0);
		return params;
	}

	private static int screenWidth, screenHeight;
  private static float density;
  
	/**
	 * Scale calls made before this see a zero screen size and return 0.
	 */
	public static void initScreen() {
		DisplayMetrics dm = new DisplayMetrics();
		BaseActivity.getInstance().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density=dm.density;
		// Portrait screens swap the design axes; others get the landscape ones back, so each call
		// starts from an unshrunk size. landscape is never set true here.
		if (screenWidth < screenHeight) {
			ScreenSize.designWidth = 1080;
			ScreenSize.designHeight = 1920;
			ScreenSize.landscape = false;
		} else {
			ScreenSize.designWidth = 1920;
			ScreenSize.designHeight = 1080;
		}
		// On a 672-pixel-wide display both design sizes shrink by 672/720, e.g. 1920x1080 becomes
		// 1792x1008.
		if (dm.widthPixels == 672) {
			ScreenSize.designHeight = ScreenSize.designHeight * 672 / 720;
			ScreenSize.designWidth = ScreenSize.designWidth * 672 / 720;
		}
	}

	public static int scaleY(int y) {
		return scaleY(y, 0f);
	}

	public static int scaleY(int y, float reserve) {
		return (int) (y * (screenHeight - screenHeight * reserve) / (ScreenSize.designHeight - ScreenSize.designHeight
				* reserve));
	}

	/**
	 * Divides the shorter screen side by the shorter design side. Example: 1280x720 with a
	 * 1920x1080 design gives scaleMin(266) = 177.
	 */
	public static int scaleMin(int scale) {
		return Math.min(screenWidth, screenHeight) * scale / Math.min(ScreenSize.designWidth, ScreenSize.designHeight);
	}

	/**
	 * Scales sp as a design height, then divides by density. Example: scaleText(40) at height
	 * 720, design 1080, density 2 gives 26 / 2 = 13.
	 */
	public static float scaleText(int sp){
     return scaleY(sp)/density;
	}
	
	public static final int ITEM_HEIGHT = 40;

}
