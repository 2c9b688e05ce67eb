package com.midelin.block.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import blockeduser.BlockedUserRepository

@Database(
        entities = [BlockedUser::class],
        version = 1,
        exportSchema = false
)
internal abstract class BlockedUserDB : RoomDatabase() {

    internal abstract fun getBlockedUserDao(): BlockedUserRepository
    companion object {
        fun create(context: Context): BlockedUserDB {
            val databaseBuilder = Room.databaseBuilder(
                    context,
                    BlockedUserDB::class.java,
                    "block_user_db"
            )

            // Without a migration for a new version, Room drops and recreates the tables, so
            // stored blocked users are lost.
            return databaseBuilder
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
