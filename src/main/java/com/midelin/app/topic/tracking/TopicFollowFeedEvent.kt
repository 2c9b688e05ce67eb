/*
 * Stateless singleton subtype of TopicFeedEvent: one shared instance that carries no data.
 */
package com.midelin.app.topic.tracking

object TopicFollowFeedEvent : TopicFeedEvent()
