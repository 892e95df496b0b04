package com.sollenor.browser.tv.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedListener implements IMediaPlayer.OnPreparedListener {
    private PlayerPage player;

    PreparedListener(PlayerPage p) {
        player = p;
    }

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {

        // Shows "正在加载" until a title is known; a null subtitle shows as empty.
        player.tipView.setText(String.format("%s  %s", player.title == null ? "正在加载" : player.title, player.subtitle == null ? "" : player.subtitle));
        player.tipView.show();
        // The current item is highlighted only when both the list panel and a subtitle exist.
        if(player.fullscreenPlayer != null && player.subtitle != null) {
            player.fullscreenPlayer.addSelected(player.subtitle);
        }
        // The subtitle appears in the sidebar only while playerActive is set.
        player.sidebar.setFileName(String.format("%s  %s", player.title, player.playerActive ? player.subtitle : ""));

        player.sidebar.hide();
    }
}
