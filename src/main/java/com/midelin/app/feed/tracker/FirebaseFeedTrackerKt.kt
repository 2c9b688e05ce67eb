/*
 * Analytics event names and the screen source string used by the feed, kept as compile-time
 * constants.
 */
@file:JvmName("FirebaseFeedTrackerKt")

package com.midelin.app.feed.tracker

const val ADD_FANDOM = "add_fandom"

const val FEED_CONSUMED = "feed_consumed"

const val FOLLOWED_FANDOM_SCREEN_SOURCE = "feed_screen"
