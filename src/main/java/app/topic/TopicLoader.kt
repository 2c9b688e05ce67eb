/*
 * Loads a named topic, streams its data, transforms that data, sets its title and retries.
 */
package app.topic

import io.reactivex.Observable

interface TopicLoader {

  fun loadTopic(topicName: String)

  fun observeTopicData(): Observable<TopicData>

  fun updateTopicData(function: (TopicData) -> TopicData)

  fun setTopicTitle(title: String)

  fun retry()

}
