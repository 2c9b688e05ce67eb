/*
 * Describes the Room row layout of the notification table. The DAO's SQL strings use these
 * ColumnInfo names directly, so renaming a column means editing those queries too.
 */
package com.midelin.app.push.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Rows are keyed by the String _id. received_date and is_read are the columns the DAO filters and
 * sorts on, and non-null Kotlin types mark which columns must always be set.
 */
@Entity(tableName = "notification")
data class NotificationDbModel(

        @PrimaryKey
        @ColumnInfo(name = "_id")
        val id: String,

        @ColumnInfo(name = "title")
        val title: String?,

        @ColumnInfo(name = "message")
        val message: String,

        @ColumnInfo(name = "image_url")
        val imageUrl: String?,

        @ColumnInfo(name = "action")
        val action: String,

        @ColumnInfo(name = "url")
        val url: String?,

        @ColumnInfo(name = "slug")
        val slug: String?,

        @ColumnInfo(name = "interest_id")
        val interestId: String?,

        @ColumnInfo(name = "received_date")
        val receivedDate: Date,

        @ColumnInfo(name = "is_read")
        val isRead: Boolean,

        @ColumnInfo(name = "deeplink_data")
        val deeplinkData: String?,

        @ColumnInfo(name = "deeplink_type")
        val deeplinkType: String?
)
