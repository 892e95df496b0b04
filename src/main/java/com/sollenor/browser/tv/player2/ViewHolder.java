/*
 * Holds a row's label so ItemAdapter can reuse a recycled row's TextView from its tag instead of
 * building it again.
 */
package com.sollenor.browser.tv.player2;

import android.widget.TextView;

final class ViewHolder {
    public TextView label;
}
