// Stand-in for the video player SDK (not to be had here): the ad formats.
package com.longtailvideo.jwplayer.media.ads;

public enum AdType {
    VAST, IMA
}
