// Stand-in for the video player SDK (not to be had here): the listener of PlayerState events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.PlayerStateEvent;

public interface PlayerStateListener {
    void onPlayerState(PlayerStateEvent event);
}
