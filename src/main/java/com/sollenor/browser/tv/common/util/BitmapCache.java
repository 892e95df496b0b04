/*
 * Loads bitmaps from the assets "image/" folder and keeps each decoded one in a static table keyed
 * by name, so later loads of a name return the same Bitmap. If the system reports low memory
 * before a decode, the whole table is cleared first. Decoding uses RGB_565, two bytes per pixel.
 */
package com.sollenor.browser.tv.common.util;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sollenor.browser.tv.BaseActivity;

import java.io.InputStream;
import java.util.Hashtable;

public  final class BitmapCache {

	private static Hashtable cache = new Hashtable();

	/**
	 * Returns null for a null name or when the asset cannot be opened or decoded; failures are not
	 * stored, so the next call tries again.
	 */
	public static  Bitmap loadBitmap(String name) {
		Bitmap bitmap = null;
		if (name != null) {
			// Lookup and decode run under one lock, so two threads asking for one name decode it
			// once.
			synchronized (cache) {
				if (name != null && cache.containsKey(name)) {
					bitmap = (Bitmap) cache.get(name);
				}
				if (bitmap == null) {
					bitmap = decodeAsset(name);
					if (bitmap != null) {
						cache.put(name, bitmap);
					}
				}
			}
		}
		return bitmap;
	}

	private static Bitmap decodeAsset(String name) {
		Bitmap bitmap = null;
		InputStream inputStream = null;

		ActivityManager activityManager = (ActivityManager) BaseActivity
				.getInstance().getSystemService(
						BaseActivity.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// The clear runs before the new bitmap is stored, so the table restarts holding only this
		// one.
		if (memoryInfo.lowMemory) {
			synchronized (cache) {
				cache.clear();
				System.gc();
			}
			System.gc();
		}

		try {
			// Open errors are swallowed; inputStream stays null and null is returned.
			inputStream = BaseActivity.getInstance().getAssets().open("image/"+name);
		} catch (Exception e) {

		}

		if (inputStream != null) {
			try {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				bitmap = BitmapFactory.decodeStream(inputStream, null, opt);
			} catch (Exception e) {
			} finally {
				try {
					inputStream.close();
				} catch (Exception ex) {
				}
			}
		}

		return bitmap;
	}
}
