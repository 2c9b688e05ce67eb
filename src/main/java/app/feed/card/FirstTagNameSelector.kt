/*
 * Maps a tag list to its first tag's topicSlug; the list must be non-empty.
 */
package app.feed.card

import com.midelin.app.feed.data.Tag

internal object FirstTagNameSelector : Function1<List<Tag>, String> {
    override fun invoke(tags: List<Tag>) = tags[0].topicSlug
}
