/*
 * Qualifier name and scroll event names for the feed tracking modules.
 */
package com.midelin.app.tracking.di

const val TRENDING_FANDOMS = "TRENDING_FANDOMS"

const val TRENDING_SCROLL_EVENT = "feed_trending"

const val FEATURED_SCROLL_EVENT = "feed_featured"
