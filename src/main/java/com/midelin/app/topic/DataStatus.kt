/*
 * Marks whether a topic list came from a refresh or not.
 */
package com.midelin.app.topic

enum class DataStatus {
    REFRESH_DATA,
    NONE
}
