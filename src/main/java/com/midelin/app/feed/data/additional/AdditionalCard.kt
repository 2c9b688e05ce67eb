package com.midelin.app.feed.data.additional

import com.midelin.app.feed.data.Tag
import com.cydanix.commons.recycler.adapter.AdapterItem
import java.util.Date

/**
 * Model for all kinds of additional cards on feed
 */
sealed interface AdditionalCard : AdapterItem {
    val id: String
    val attribution: String
    val attributionUrl: String
    val sourceUrl: String
    val fandomUrl: String
    /**
     * Nullable: callers must handle a missing image, and tags may be null rather than empty.
     */
    val imageUrl: String?
    val tags: List<Tag>?
    val date: Date
    val themeId: String
}
