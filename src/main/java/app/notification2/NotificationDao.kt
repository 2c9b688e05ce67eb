/*
 * Stores received notifications in a Room table and reads them back by date window. Inserts
 * replace any row with the same id, range queries return rows newest first, and rows can be
 * counted, marked read or all deleted.
 */
package app.notification2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable
import java.util.Date

@Dao
interface NotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: NotificationDbModel)

    /**
     * The window is half-open, so a row at exactly maxDateNotInclusive is excluded and adjacent
     * windows sharing a bound never return the same row.
     */
    @Query("""
        SELECT * 
        FROM notifications 
        WHERE receivedDate >= :minDate AND receivedDate < :maxDateNotInclusive 
        ORDER BY receivedDate DESC"""
    )
    fun observeNotificationsBetween(minDate: Date, maxDateNotInclusive: Date): Flowable<List<NotificationDbModel>>

    @Query("""
        SELECT * 
        FROM notifications 
        WHERE receivedDate >= :minDate AND receivedDate < :maxDateNotInclusive 
        ORDER BY receivedDate DESC"""
    )
    fun getNotificationsBetween(minDate: Date, maxDateNotInclusive: Date): Flowable<List<NotificationDbModel>>

    /**
     * Counts rows received at or after minDate.
     */
    @Query("SELECT COUNT(receivedDate) FROM notifications WHERE receivedDate >= :minDate")
    fun countOlderThan(minDate: Date): Int

    @Query("UPDATE notifications SET isRead = 1 WHERE id = :notificationId")
    fun markAsRead(notificationId: String)

    @Query("DELETE FROM notifications")
    fun removeAll()

    @Query("DELETE FROM notifications")
    fun clear()
}
