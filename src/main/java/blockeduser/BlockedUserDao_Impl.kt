package blockeduser

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Room DAO for `blocked_user_table` (one column, userId, the primary key), written after the
 * database's generated classes. Writes run in a transaction so that the invalidation tracker sees
 * them; the observed list is read again after each change of the table.
 */
class BlockedUserDao_Impl(private val db: RoomDatabase) : BlockedUserDao() {

    override suspend fun blockUser(user: BlockedUserEntity) = withContext(Dispatchers.IO) {
        db.runInTransaction {
            db.compileStatement("INSERT OR REPLACE INTO `blocked_user_table` (`userId`) VALUES (?)").apply {
                bindString(1, user.userId)
                executeInsert()
            }
        }
    }

    override fun getBlockedUsers(): List<BlockedUserEntity> =
        db.query("SELECT `userId` FROM `blocked_user_table`", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) BlockedUserEntity(cursor.getString(0)) else null }.toList()
        }

    override fun observeBlockedUsers(): Flow<List<BlockedUserEntity>> = callbackFlow {
        val observer = object : InvalidationTracker.Observer("blocked_user_table") {
            override fun onInvalidated(tables: Set<String>) {
                trySend(Unit)
            }
        }
        db.invalidationTracker.addObserver(observer)
        send(Unit)
        awaitClose { db.invalidationTracker.removeObserver(observer) }
    }.map { getBlockedUsers() }.flowOn(Dispatchers.IO)

    override fun isBlocked(id: String): Boolean =
        db.query("SELECT 1 FROM `blocked_user_table` WHERE `userId` = ?", arrayOf(id)).use { it.moveToFirst() }

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
