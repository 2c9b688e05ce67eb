package blockeduser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/**
 * Subclasses supply the queries; getUpdatesOfBlockedUserTable relies on observeBlockedUsers
 * emitting the current content first.
 */
abstract class BlockedUserDao {

    abstract suspend fun blockUser(user: BlockedUserEntity)
    abstract fun getBlockedUsers(): List<BlockedUserEntity>
    abstract fun observeBlockedUsers(): Flow<List<BlockedUserEntity>>
    abstract fun isBlocked(id: String): Boolean

    // Emits once for every change of the table, skipping the initial content
    fun getUpdatesOfBlockedUserTable(): Flow<Unit> = observeBlockedUsers()
        .drop(1)
        .map { }
}
