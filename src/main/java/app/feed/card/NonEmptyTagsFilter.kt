/*
 * Predicate that passes only tag lists with at least one element.
 */
package app.feed.card

import com.midelin.app.feed.data.Tag

internal object NonEmptyTagsFilter : Function1<List<Tag>, Boolean> {
    override fun invoke(tags: List<Tag>) = !tags.isEmpty()
}
