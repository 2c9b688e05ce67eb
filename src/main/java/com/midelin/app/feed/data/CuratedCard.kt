/*
 * A serializable adapter item for one curated feed entry, with optional description, image, video
 * and tags; attribution defaults to "Fandom" when not passed.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem
import java.io.Serializable
import java.util.Date

data class CuratedCard(val id: String,
                       val title: String,
                       val description: String?,
                       val attribution: String = "Fandom",
                       val sourceUrl: String,
                       val fandomUrl: String,
                       val imageUrl: String?,
                       val video: Video?,
                       val tags: List<Tag>?,
                       val date: Date,
                       val themeId: String) : AdapterItem, Serializable {

    /**
     * The id is the data-class hashCode over every constructor property, so changing any field,
     * even the date or tags, gives a different id.
     */
    override fun getAdapterId() = hashCode()

}
