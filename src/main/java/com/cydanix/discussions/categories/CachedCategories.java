/*
 * Snapshot of a category list with the time it was fetched and the app version it was fetched
 * under; the constructor and the getter each copy the list into a Guava ImmutableList, so callers
 * cannot change the stored list.
 */
package com.cydanix.discussions.categories;

import com.google.common.collect.ImmutableList;
import com.cydanix.discussions.data.Category;

import java.util.Collections;
import java.util.List;

public class CachedCategories {

    /**
     * Starting value of each site's list subject; its update time of 0 makes the age check treat
     * it as expired.
     */
    public static final CachedCategories EMPTY_CATEGORIES =
        new CachedCategories(Collections.<Category> emptyList(), 0, "");

    private final List<Category> categories;
    private final long lastUpdateTime;
    private final String appVersion;

    public CachedCategories(List<Category> categories, long lastUpdateTime, String appVersion) {
        this.categories = ImmutableList.copyOf(categories);
        this.lastUpdateTime = lastUpdateTime;
        this.appVersion = appVersion;
    }

    public List<Category> getCategories() {
        return ImmutableList.copyOf(categories);
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getAppVersion() {
        return appVersion;
    }

}
