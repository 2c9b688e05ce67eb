/*
 * Groups the observers a card needs for clicks, topic taps and shared URLs.
 */
package com.midelin.app.feed

import io.reactivex.Observer

class CardObservers(
    val clickObserver: Observer<FeedClickInfo>,
    val topicClickObserver: Observer<String>,
    val shareUrlObserver: Observer<String>
)
