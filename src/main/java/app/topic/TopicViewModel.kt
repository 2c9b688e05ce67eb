package app.topic

import zs.m_2

interface TopicViewModel {

  fun loadTopic(topicName: String)

  fun observeTopicData(): m_2<TopicData>

  /**
   * Takes a transform from the current TopicData to its replacement.
   */
  fun updateTopicData(function: (TopicData) -> TopicData)

  fun setTopicTitle(title: String)

  fun retry()

}
