/*
 * Marks whether emitted feed data came from a refresh.
 */
package com.midelin.app.feed.loader

enum class DataStatus {
    REFRESH_DATA, NONE
}
