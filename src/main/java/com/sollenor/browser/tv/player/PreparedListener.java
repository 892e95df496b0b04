/*
 * Once the player is prepared, shows the title and subtitle in the tip view and marks the subtitle
 * as selected in the list panel, if one exists. It then sets the control bar's file name and hides
 * the control bar.
 */
package com.sollenor.browser.tv.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    private PlayerPage player;

    PreparedListener(PlayerPage p) {
        player = p;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {

        // A null title shows a loading notice and a null subtitle shows nothing; for example,
        // title "A" with a null subtitle gives "A  ".
        player.tipView.setText(String.format("%s  %s", player.title == null ? "正在加载" : player.title, player.subtitle == null ? "" : player.subtitle));
        player.tipView.show();
        if(player.listPanel != null && player.subtitle != null) {
            player.listPanel.addSelected(player.subtitle);
        }
        // The subtitle appears in the control bar only while hasPlaylist is set.
        player.mediaController.setFileName(String.format("%s  %s", player.title, player.hasPlaylist ? player.subtitle : ""));

        player.mediaController.hide();
    }
}
