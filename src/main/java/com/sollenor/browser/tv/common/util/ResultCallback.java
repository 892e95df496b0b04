/*
 * Receives an asynchronous text result; null means the fetch failed.
 */
package com.sollenor.browser.tv.common.util;

public interface ResultCallback {
	void onResult(String result);
}
