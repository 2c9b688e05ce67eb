// Stand-in for the video player SDK (not to be had here): the listener of Resume events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.ResumeEvent;

public interface ResumeListener {
    void onResume(ResumeEvent event);
}
