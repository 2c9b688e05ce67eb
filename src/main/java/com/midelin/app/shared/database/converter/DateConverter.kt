package com.midelin.app.shared.database.converter

import androidx.room.TypeConverter
import java.util.Date

/**
 * Room's Date columns: a Date is stored as its epoch milliseconds, null stays null.
 */
object DateConverter {

    @TypeConverter
    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    @JvmStatic
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
