/*
 * Declares a Room database with one table of blocked users, reached through getBlockedUserDao. The
 * create factory builds it under the name block_user_db.
 */
package com.midelin.block.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import blockeduser.BlockedUserDao
import blockeduser.BlockedUserEntity

@Database(
        entities = [BlockedUserEntity::class],
        version = 1,
        exportSchema = false
)
internal abstract class BlockedUserDB : RoomDatabase() {

    abstract fun getBlockedUserDao(): BlockedUserDao
    companion object {
        /**
         * Each call builds a new database instance; nothing here caches it, so callers decide how
         * many exist.
         */
        fun create(context: Context): BlockedUserDB {
            val databaseBuilder = Room.databaseBuilder(
                    context,
                    BlockedUserDB::class.java,
                    "block_user_db"
            )

            // When the schema version changes without a migration, Room drops and recreates the
            // tables, so stored blocked users are lost.
            return databaseBuilder
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
