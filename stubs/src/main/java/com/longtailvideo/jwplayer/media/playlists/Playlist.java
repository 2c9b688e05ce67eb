// Stand-in for the video player SDK (not to be had here): the items played one after the other.
package com.longtailvideo.jwplayer.media.playlists;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    private final List<PlaylistItem> items;

    Playlist(List<PlaylistItem> items) {
        this.items = items;
    }

    public List<PlaylistItem> getItems() {
        return items;
    }

    public static class Builder {
        private List<PlaylistItem> items = new ArrayList<>();

        public Builder setItems(List<PlaylistItem> items) {
            this.items = new ArrayList<>(items);
            return this;
        }

        public Playlist build() {
            return new Playlist(items);
        }
    }
}
