// Stand-in for the video player SDK's view (the SDK is not to be had here). It takes the set-up
// (playlist, ads, skin), plays no media, and reports to its listeners the events its controls
// cause: play, pause, resume, position and state changes.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.BufferEvent;
import com.longtailvideo.jwplayer.events.PauseEvent;
import com.longtailvideo.jwplayer.events.PlayEvent;
import com.longtailvideo.jwplayer.events.PlayerStateEvent;
import com.longtailvideo.jwplayer.events.ResumeEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.BufferListener;
import com.longtailvideo.jwplayer.events.listeners.PauseListener;
import com.longtailvideo.jwplayer.events.listeners.PlayListener;
import com.longtailvideo.jwplayer.events.listeners.PlayerStateListener;
import com.longtailvideo.jwplayer.events.listeners.ResumeListener;
import com.longtailvideo.jwplayer.events.listeners.TimeListener;
import java.util.ArrayList;
import java.util.List;

public class JWPlayerView extends FrameLayout {
    private final List<PauseListener> pauseListeners = new ArrayList<>();
    private final List<PlayListener> playListeners = new ArrayList<>();
    private final List<ResumeListener> resumeListeners = new ArrayList<>();
    private final List<TimeListener> timeListeners = new ArrayList<>();
    private final List<PlayerStateListener> stateListeners = new ArrayList<>();
    private final List<BufferListener> bufferListeners = new ArrayList<>();
    private PlayerConfig config;
    private PlayerState state = PlayerState.IDLE;
    private boolean started;

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(PlayerConfig config) {
        this.config = config;
        state = PlayerState.IDLE;
        started = false;
        if (config.getAutostart()) play();
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public PlayerState getState() {
        return state;
    }

    public void addOnPauseListener(PauseListener l) { pauseListeners.add(l); }
    public void addOnPlayListener(PlayListener l) { playListeners.add(l); }
    public void addOnResumeListener(ResumeListener l) { resumeListeners.add(l); }
    public void addOnTimeListener(TimeListener l) { timeListeners.add(l); }
    public void addOnPlayerStateListener(PlayerStateListener l) { stateListeners.add(l); }
    public void addOnBufferListener(BufferListener l) { bufferListeners.add(l); }
    public void removeOnPauseListener(PauseListener l) { pauseListeners.remove(l); }
    public void removeOnPlayListener(PlayListener l) { playListeners.remove(l); }
    public void removeOnResumeListener(ResumeListener l) { resumeListeners.remove(l); }
    public void removeOnTimeListener(TimeListener l) { timeListeners.remove(l); }
    public void removeOnPlayerStateListener(PlayerStateListener l) { stateListeners.remove(l); }
    public void removeOnBufferListener(BufferListener l) { bufferListeners.remove(l); }

    /** Starts playback (or resumes it after a pause). */
    public void play() {
        if (config == null || state == PlayerState.PLAYING) return;
        PlayerState old = state;
        setState(PlayerState.BUFFERING);
        setState(PlayerState.PLAYING);
        if (started) {
            for (ResumeListener l : new ArrayList<>(resumeListeners)) l.onResume(new ResumeEvent(old));
        } else {
            started = true;
            for (PlayListener l : new ArrayList<>(playListeners)) l.onPlay(new PlayEvent(old));
        }
    }

    public void pause() {
        if (state != PlayerState.PLAYING) return;
        setState(PlayerState.PAUSED);
        for (PauseListener l : new ArrayList<>(pauseListeners)) l.onPause(new PauseEvent(PlayerState.PLAYING));
    }

    /** Moves the position (seconds) within a media of the given duration. */
    public void seek(double position, double duration) {
        for (TimeListener l : new ArrayList<>(timeListeners)) l.onTime(new TimeEvent(position, duration));
    }

    private void setState(PlayerState newState) {
        state = newState;
        for (BufferListener l : new ArrayList<>(bufferListeners)) l.onBuffer(new BufferEvent(newState));
        for (PlayerStateListener l : new ArrayList<>(stateListeners)) l.onPlayerState(new PlayerStateEvent(newState));
    }

    public void onStart() {}

    public void onResume() {}

    public void onPause() {
        pause();
    }

    public void onDestroy() {
        pauseListeners.clear();
        playListeners.clear();
        resumeListeners.clear();
        timeListeners.clear();
        stateListeners.clear();
        bufferListeners.clear();
    }
}
