/*
 * Sealed root for topic feed events, subclassed by singleton objects.
 */
package com.midelin.app.topic.tracking

sealed class TopicFeedEvent
