// Stand-in for the YouTube player API (not to be had here): the player view. It sets up a player that plays no media:
// loading a video reports loading, loaded and started to the listeners (on the main looper, after
// the call returns, as a real load would); play and pause report
// playing and paused; a video id that is not an 11-character id reports NOT_PLAYABLE.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private Player player;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_APPLICATION_SIGNATURE);
            return;
        }
        boolean restored = player != null;
        if (player == null) player = new Player();
        listener.onInitializationSuccess(this, player, restored);
    }

    /** The player handed out by initialize, or null before. */
    public YouTubePlayer getPlayer() {
        return player;
    }

    private static final class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private PlaybackEventListener playbackListener;
        private String videoId;
        private boolean playing;
        private boolean released;

        @Override
        public void loadVideo(String videoId) {
            checkAlive();
            new Handler(Looper.getMainLooper()).post(() -> load(videoId));
        }

        private void load(String videoId) {
            if (released) return;
            this.videoId = videoId;
            if (stateListener != null) stateListener.onLoading();
            if (videoId == null || !videoId.matches("[A-Za-z0-9_-]{11}")) {
                if (stateListener != null) stateListener.onError(ErrorReason.NOT_PLAYABLE);
                return;
            }
            if (stateListener != null) stateListener.onLoaded(videoId);
            play();
            if (stateListener != null) stateListener.onVideoStarted();
        }

        @Override
        public void play() {
            checkAlive();
            if (videoId == null || playing) return;
            playing = true;
            if (playbackListener != null) playbackListener.onPlaying();
        }

        @Override
        public void pause() {
            checkAlive();
            if (!playing) return;
            playing = false;
            if (playbackListener != null) playbackListener.onPaused();
        }

        @Override
        public void release() {
            released = true;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {}

        @Override
        public void setFullscreenControlFlags(int flags) {}

        @Override
        public void setShowFullscreenButton(boolean show) {}

        @Override
        public int getCurrentTimeMillis() {
            checkAlive();
            return 0;
        }

        @Override
        public int getDurationMillis() {
            checkAlive();
            return 0;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        private void checkAlive() {
            if (released) throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }
}
