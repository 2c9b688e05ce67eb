package com.midelin.app.shared.database.dto

/**
 * Name and columns of the draft table, as the database schema creates it.
 */
object DraftTable {
    const val NAME = "draft"

    object Columns {
        const val ID = "id"
        const val FUNNEL = "funnel"
        const val SITE_ID = "siteId"
        const val LAST_CHANGE = "lastChange"
        const val DRAFT = "draft"
    }
}
