// Stand-in for the video player SDK (not to be had here): the listener of Play events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.PlayEvent;

public interface PlayListener {
    void onPlay(PlayEvent event);
}
