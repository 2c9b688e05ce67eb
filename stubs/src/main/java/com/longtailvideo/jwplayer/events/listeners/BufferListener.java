// Stand-in for the video player SDK (not to be had here): the listener of Buffer events.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.BufferEvent;

public interface BufferListener {
    void onBuffer(BufferEvent event);
}
