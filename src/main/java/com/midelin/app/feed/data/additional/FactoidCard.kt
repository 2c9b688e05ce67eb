/*
 * A serializable adapter item holding a feed factoid: its summary, its stat and the shared card
 * fields.
 */
package com.midelin.app.feed.data.additional

import com.midelin.app.feed.data.Tag
import java.io.Serializable
import java.util.Date

data class FactoidCard(
    override val id: String,
    val factSummary: String,
    val stat: String,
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
     * Hashes every constructor property, so changing any field gives a new adapter id.
     */
    override fun getAdapterId() = hashCode()

}
