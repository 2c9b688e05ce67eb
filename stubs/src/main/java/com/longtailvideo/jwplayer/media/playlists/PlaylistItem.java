// Stand-in for the video player SDK (not to be had here): one media file to play.
package com.longtailvideo.jwplayer.media.playlists;

public class PlaylistItem {
    private final String file;

    PlaylistItem(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public static class Builder {
        private String file;

        public Builder setFile(String file) {
            this.file = file;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(file);
        }
    }
}
