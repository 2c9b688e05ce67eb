// Stand-in for the ad SDK's controller of an ad's video: there is no ad video here, so it only
// records whether it was asked to play.
package com.google.android.gms.ads;

public final class VideoController {
    private boolean playing;

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
