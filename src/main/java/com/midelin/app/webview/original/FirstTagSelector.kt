/*
 * Picks the first tag of a list.
 */
package com.midelin.app.webview.original

import com.midelin.app.feed.data.Tag

internal object FirstTagSelector : (List<Tag>) -> Tag {

    /**
     * Throws IndexOutOfBoundsException on an empty list.
     */
    override fun invoke(tags: List<Tag>): Tag = tags[0]
}
