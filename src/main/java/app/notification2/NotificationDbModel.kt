/*
 * Room entity for one stored notification; id is the primary key, so inserting another model with
 * the same id replaces the row.
 */
package app.notification2

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "notifications")
data class NotificationDbModel(
    @PrimaryKey
    val id: String,
    val title: String?,
    val message: String,
    val imageUrl: String?,
    val action: String,
    val url: String?,
    val slug: String?,
    val interestId: String?,
    val receivedDate: Date,
    val isRead: Boolean,
    val deeplinkData: String?,
    val deeplinkType: String?
)
