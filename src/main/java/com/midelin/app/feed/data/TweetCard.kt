/*
 * Carries one tweet as a feed item; its adapter id is the data-class hash of every field.
 */
package com.midelin.app.feed.data

import com.cydanix.commons.recycler.adapter.AdapterItem
import java.io.Serializable
import java.util.Date

data class TweetCard(
        val id: String,
        val tweet: String,

        val username: String,
        val userProfileUrl: String,

        val sourceUrl: String,
        val fandomUrl: String,

        val image: Image?,
        val video: Video?,

        val tags: List<Tag>?,
        val date: Date,

        val themeId: String
) : AdapterItem, Serializable {

    override fun getAdapterId() = hashCode()

    /**
     * A tweet with no image counts as text only, even if it has a video.
     */
    fun hasTextOnly() = image == null

    fun hasVideo() = video != null

}
