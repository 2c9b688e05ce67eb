/*
 * A serializable adapter item holding a feed quote with its context, plus the shared card fields.
 */
package com.midelin.app.feed.data.additional

import com.midelin.app.feed.data.Tag
import java.io.Serializable
import java.util.Date

data class QuoteCard(
    override val id: String,
    val quote: String,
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
     * Cards with equal fields share an adapter id, because the hash covers every constructor
     * property.
     */
    override fun getAdapterId() = hashCode()

}
