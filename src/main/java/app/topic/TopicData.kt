/*
 * Pairs the topic's list items with a refresh mode, which defaults to NONE.
 */
package app.topic

import app.list.ListItem

data class TopicData(
  val items: List<ListItem>,
  val state: TopicRefreshMode = TopicRefreshMode.NONE
)
