/*
 * Two constants whose declaration order gives Hard ordinal 0 and Soft ordinal 1.
 */
package com.sollenor.browser.tv.player2;

/**
 * Decoder of a VideoView: Hard is the platform's media player, Soft the ijkplayer decoder.
 */
public enum PlayerType {
    Hard,
    Soft
}
