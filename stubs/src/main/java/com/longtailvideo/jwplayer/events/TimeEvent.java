// Stand-in for the video player SDK (not to be had here): the playback position, in seconds.
package com.longtailvideo.jwplayer.events;

public class TimeEvent {
    private final double position;
    private final double duration;

    public TimeEvent(double position, double duration) {
        this.position = position;
        this.duration = duration;
    }

    public double getPosition() {
        return position;
    }

    public double getDuration() {
        return duration;
    }
}
