/*
 * Room data-access interface for the notification table. The two date-range reads return Flowables
 * that emit again when the table changes, ordered newest first. The count is a blocking call.
 * Inserts overwrite rows that share an _id, and the updates only set is_read to 1.
 */
package com.midelin.app.push.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import java.util.Date

@Dao
interface NotificationDao {

    /**
     * The window is half-open, so a notification at exactly maxDateNotInclusive falls into the
     * next window and never into both.
     */
    @Query("SELECT * FROM notification WHERE received_date >= :minDate AND received_date < :maxDateNotInclusive ORDER BY received_date DESC")
    fun select(minDate: Date, maxDateNotInclusive: Date): Flowable<List<NotificationDbModel>>

    @Query("SELECT * FROM notification WHERE received_date >= :minDate AND received_date < :maxDateNotInclusive"
            + " AND is_read = 0 ORDER BY received_date DESC")
    fun selectUnread(minDate: Date, maxDateNotInclusive: Date): Flowable<List<NotificationDbModel>>

    /**
     * Unlike the selects, this count has no upper date bound.
     */
    @Query("SELECT COUNT(_id) FROM notification WHERE received_date >= :minDate AND is_read = 0")
    fun unreadCount(minDate: Date): Int

    @Query("delete from notification")
    fun clearTable()

    /**
     * With REPLACE, an incoming row with an existing _id overwrites the stored one, including its
     * is_read value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotifications(notification: List<NotificationDbModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotification(notification: NotificationDbModel)

    @Query("update notification set is_read = 1 where _id = :id")
    fun markAsRead(id: String)

    /**
     * Applies to every row, whatever its received_date.
     */
    @Query("update notification set is_read = 1")
    fun markAllAsRead()

}
