package tv.danmaku.ijk.media.player.option.format;

/**
 * Stand-in for ijkplayer's http_detect_range_support format option.
 */
public final class AvFormatOption_HttpDetectRangeSupport {
	public static final AvFormatOption_HttpDetectRangeSupport Enable = new AvFormatOption_HttpDetectRangeSupport();

	private AvFormatOption_HttpDetectRangeSupport() {
	}
}
