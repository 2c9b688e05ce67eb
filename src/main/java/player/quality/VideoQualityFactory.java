/*
 * Static constructors for VideoQuality that all set rank to -1. auto() also sets every number to
 * -1 with the label "Auto"; the others set index to -1 unless one is given.
 */
package player.quality;

public class VideoQualityFactory {
    public static VideoQuality auto() {
        return new VideoQuality(-1, -1, -1, "Auto", -1,  -1);
    }

    /**
     * A null label makes toString build its text from height and bitrate.
     */
    public static VideoQuality createWithoutLabel(int width, int height, int bitrate ) {
        return createLabeled(width, height, bitrate, null);
    }

    public static VideoQuality createWithIndex(int width, int height, int bitrate, String label, int index) {
        return new VideoQuality(width, height, bitrate, label, -1,  index);
    }

    public static VideoQuality createLabeled(int width, int height, int bitrate, String label) {
        return new VideoQuality(width, height, bitrate, label, -1,  -1);
    }
}
