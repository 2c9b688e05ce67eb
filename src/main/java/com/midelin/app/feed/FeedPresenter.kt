package com.midelin.app.feed

/**
 * Compile-time constant, so its value is inlined at every use site.
 */
const val TOPIC_TAG_SOURCE = "topic_on_feed"
