// Stand-in for the ad SDK's video controller of a loaded ad (none load here): play() does nothing.
package com.google.android.gms.ads;

public class VideoController {
    public void play() {
    }
}
