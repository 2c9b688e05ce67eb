// Stand-in for the video player SDK (not to be had here): what the player is set up with.
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.media.ads.VastAdvertising;
import com.longtailvideo.jwplayer.media.playlists.Playlist;
import java.util.ArrayList;
import java.util.List;

public class PlayerConfig {
    private final List<Playlist> playlist;
    private final boolean autostart;
    private final VastAdvertising advertising;
    private final SkinConfig skin;

    PlayerConfig(Builder b) {
        playlist = b.playlist;
        autostart = b.autostart;
        advertising = b.advertising;
        skin = b.skin;
    }

    public List<Playlist> getPlaylist() {
        return playlist;
    }

    public boolean getAutostart() {
        return autostart;
    }

    public VastAdvertising getAdvertising() {
        return advertising;
    }

    public SkinConfig getSkin() {
        return skin;
    }

    public static class Builder {
        private List<Playlist> playlist = new ArrayList<>();
        private boolean autostart = true;
        private VastAdvertising advertising;
        private SkinConfig skin;

        public Builder setPlaylist(List<Playlist> playlist) {
            this.playlist = new ArrayList<>(playlist);
            return this;
        }

        public Builder setAutostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public Builder setAdvertising(VastAdvertising advertising) {
            this.advertising = advertising;
            return this;
        }

        public Builder setSkin(SkinConfig skin) {
            this.skin = skin;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
