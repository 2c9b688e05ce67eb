/*
 * A failed topic load, recording whether the device was offline then.
 */
package com.midelin.app.topic

data class TopicFeedError(val isNoConnectionError: Boolean) : TopicFeedResult()
