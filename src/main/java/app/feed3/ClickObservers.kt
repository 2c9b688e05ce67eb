package app.feed3

import io.reactivex.Observer

/**
 * Bundles the observers for item clicks, topic clicks and share URLs.
 */
class ClickObservers(
    val clickObserver: Observer<ClickInfo>,
    val topicClickObserver: Observer<String>,
    val shareUrlObserver: Observer<String>
)
