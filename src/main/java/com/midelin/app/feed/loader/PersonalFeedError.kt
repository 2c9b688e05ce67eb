/*
 * Failed personal-feed page result, noting whether connectivity was missing.
 */
package com.midelin.app.feed.loader

internal data class PersonalFeedError(val isNoConnectionError: Boolean) : PersonalFeedResult()
