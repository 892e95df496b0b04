package tv.danmaku.ijk.media.player.option;

/**
 * Stand-in for ijkplayer's overlay pixel formats, as FourCC codes.
 */
public final class AvFourCC {
	public static final int SDL_FCC_RV32 = 0x32335652; // "RV32"

	private AvFourCC() {
	}
}
