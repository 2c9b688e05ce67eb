package app.topic

import com.midelin.app.api.topicsfeed.TopicsFeedDTO

/**
 * A topic feed that arrived with a body; TopicFeedError is the other outcome.
 */
data class LoadedFeedState(val dto: TopicsFeedDTO) : TopicFeedState()
