/*
 * Serializable pair of a cache update interval in milliseconds and an app version string, which
 * CategoryManagerForSiteId compares against stored categories to decide whether to fetch again.
 */
package com.cydanix.discussions.categories;

import java.io.Serializable;

public class CacheInfo implements Serializable {

    private final long updateIntervalMillis;
    private final String appVersion;

    public CacheInfo(long updateIntervalMillis, String appVersion) {
        this.updateIntervalMillis = updateIntervalMillis;
        this.appVersion = appVersion;
    }

    public long getUpdateIntervalMillis() {
        return updateIntervalMillis;
    }

    public String getAppVersion() {
        return appVersion;
    }

}
