/*
 * Tests that a tag list holds at least one element.
 */
package com.midelin.app.webview.original

import com.midelin.app.feed.data.Tag

internal object NonEmptyTagsPredicate : (List<Tag>) -> Boolean {

    /**
     * A list with one tag passes.
     */
    override fun invoke(tags: List<Tag>): Boolean = tags.isNotEmpty()
}
