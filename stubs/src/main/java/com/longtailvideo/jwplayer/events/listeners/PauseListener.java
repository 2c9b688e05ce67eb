// Stand-in for the video player SDK (not to be had here): the listener of Pause events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.PauseEvent;

public interface PauseListener {
    void onPause(PauseEvent event);
}
