/*
 * Design size that LayoutScaler scales against; initScreen overwrites it.
 */
package com.sollenor.browser.tv.common.util;

public final class ScreenSize {

	public static boolean landscape;
	public static int designWidth = 1920;
	public static int designHeight = 1080;

}
