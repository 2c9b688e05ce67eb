/*
 * A serializable adapter item holding one standalone statement with its context, plus the shared
 * card fields.
 */
package com.midelin.app.feed.data.additional

import com.midelin.app.feed.data.Tag
import java.io.Serializable
import java.util.Date

data class SingleStatementCard(
    override val id: String,
    val singleStatement: String,
    val context: String,
    override val attribution: String,
    override val attributionUrl: String,
    override val sourceUrl: String,
    override val fandomUrl: String,
    override val imageUrl: String?,
    override val tags: List<Tag>?,
    override val date: Date,
    override val themeId: String,
) : AdditionalCard, Serializable {

    /**
     * The adapter id comes from the content hash, not from id, so two cards with different content
     * can still collide.
     */
    override fun getAdapterId() = hashCode()

}
