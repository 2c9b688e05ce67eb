// Stand-in for the video player SDK (not to be had here): the player skin (a name and a style sheet).
package com.longtailvideo.jwplayer.configuration;

public class SkinConfig {
    private final String name;
    private final String url;

    SkinConfig(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String name;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public SkinConfig build() {
            return new SkinConfig(name, url);
        }
    }
}
