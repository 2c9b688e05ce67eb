/*
 * The contract for loading, paging, refreshing and locally editing a topic's observable item list.
 */
package com.midelin.app.topic

import io.reactivex.Observable

interface TopicFeedLoader {
    fun items(): Observable<TopicData>
    fun loadInitData(topicSlug: String)
    fun requestNextPage()

    fun modifyCurrentData(modifier: (TopicData) -> TopicData)
    fun refresh(topicSlug: String)
}
