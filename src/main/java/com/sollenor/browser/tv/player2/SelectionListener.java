/*
 * Passes ListView selection changes to ListPanel.moveTo, so the focus frame follows the selected
 * row and the hide timer restarts.
 */
package com.sollenor.browser.tv.player2;

import android.view.View;
import android.widget.AdapterView;

final class SelectionListener implements AdapterView.OnItemSelectedListener {
    private ListPanel panel;

    SelectionListener(ListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View selectedChild, int selectedPosition, long id) {
        this.panel.moveTo(selectedChild);
    }

    /**
     * Losing the selection leaves the frame where it was.
     */
    @Override
    public final void onNothingSelected(AdapterView arg0) {}
}
