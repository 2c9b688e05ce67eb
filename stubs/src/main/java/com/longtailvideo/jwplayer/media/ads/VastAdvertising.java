// Stand-in for the video player SDK (not to be had here): the ad schedule handed to the player.
package com.longtailvideo.jwplayer.media.ads;

import java.util.List;

public class VastAdvertising {
    private final AdType client;
    private final List<AdBreak> schedule;
    private String adMessage;

    public VastAdvertising(AdType client, List<AdBreak> schedule) {
        this.client = client;
        this.schedule = schedule;
    }

    public AdType getClient() {
        return client;
    }

    public List<AdBreak> getSchedule() {
        return schedule;
    }

    public String getAdMessage() {
        return adMessage;
    }

    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }
}
