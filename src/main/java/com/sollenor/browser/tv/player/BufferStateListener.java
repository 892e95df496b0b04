/*
 * Callback told when playback buffering begins; InfoListener invokes each one held in
 * PlayerPage.bufferStateListeners.
 */
package com.sollenor.browser.tv.player;

public interface BufferStateListener {
    void onBufferStart();

}
