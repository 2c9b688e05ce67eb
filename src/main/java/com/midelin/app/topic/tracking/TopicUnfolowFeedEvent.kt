/*
 * A second stateless singleton subtype of TopicFeedEvent, told apart from TopicFollowFeedEvent
 * only by its type.
 */
package com.midelin.app.topic.tracking

object TopicUnfolowFeedEvent : TopicFeedEvent()
