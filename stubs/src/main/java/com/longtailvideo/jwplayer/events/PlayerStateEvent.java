// Stand-in for the video player SDK (not to be had here): the event the player reports on a state change.
package com.longtailvideo.jwplayer.events;

import com.longtailvideo.jwplayer.core.PlayerState;

public class PlayerStateEvent {
    private final PlayerState newState;

    public PlayerStateEvent(PlayerState newState) {
        this.newState = newState;
    }

    public PlayerState getNewState() {
        return newState;
    }
}
