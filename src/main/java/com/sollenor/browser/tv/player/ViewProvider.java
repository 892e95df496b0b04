/*
 * Supplies a root view; both implementations here build it once and return it again.
 */
package com.sollenor.browser.tv.player;

import android.view.View;

public interface ViewProvider {

	View createView();

}
