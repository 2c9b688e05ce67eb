/*
 * A successful topic request result carrying the parsed feed response.
 */
package com.midelin.app.topic

import com.midelin.app.api.topicsfeed.TopicsFeedDTO

data class TopicFeedSuccess(val topicsFeedDTO: TopicsFeedDTO) : TopicFeedResult()
