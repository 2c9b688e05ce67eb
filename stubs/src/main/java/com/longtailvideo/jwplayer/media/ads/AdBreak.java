// Stand-in for the video player SDK (not to be had here): an ad break at an offset ("pre" before the video).
package com.longtailvideo.jwplayer.media.ads;

public class AdBreak {
    private final String offset;
    private final AdType type;
    private final String tag;

    public AdBreak(String offset, AdType type, String tag) {
        this.offset = offset;
        this.type = type;
        this.tag = tag;
    }

    public String getOffset() {
        return offset;
    }

    public AdType getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}
