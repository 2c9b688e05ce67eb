/*
 * Reports wiki navigation clicks under the "fandom-wiki" category, each sending "click" followed
 * by a fixed name for the element that was tapped.
 */
package com.midelin.app.tracking

import com.cydanix.tracker.EventTracker

class WikiTracker(eventTracker: EventTracker) : CategoryTracker(eventTracker, "fandom-wiki") {

    fun curatedContentClick() = onEvent("click", "curated-content")
    fun randomPageClick() = onEvent("click", "random-page")
    fun categoryTileClick() = onEvent("click", "category-tile")
    fun articleGoBack() = onEvent("click", "back")
    fun articleGoForward() = onEvent("click", "forward")
    fun relatedPostClick() = onEvent("click", "related-post")

}
