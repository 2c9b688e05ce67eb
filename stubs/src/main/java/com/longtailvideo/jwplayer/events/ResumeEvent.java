// Stand-in for the video player SDK (not to be had here): the event the player reports on resume.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

public class ResumeEvent {
    private final PlayerState oldState;

    public ResumeEvent(PlayerState oldState) {
        this.oldState = oldState;
    }

    public PlayerState getOldState() {
        return oldState;
    }
}
