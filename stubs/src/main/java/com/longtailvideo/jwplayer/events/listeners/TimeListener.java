// Stand-in for the video player SDK (not to be had here): the listener of Time events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.TimeEvent;

public interface TimeListener {
    void onTime(TimeEvent event);
}
