package app.feed3

import rx.ObservableSource

/**
 * Bundles the sources for item clicks, topic clicks and share URLs.
 */
class ClickObservers(
    val clickObserver: ObservableSource<ClickInfo>,
    val topicClickObserver: ObservableSource<String>,
    val shareUrlObserver: ObservableSource<String>
)
