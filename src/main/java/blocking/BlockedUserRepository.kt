/*
 * Sits between the blocking use cases and the blocked-user DAO. Writes go through only after
 * canBlockUser passes. Table changes are exposed both as a coroutine Flow and as an Rx Flowable.
 */
package blocking

import app.device.ProductInfo
import blockeduser.BlockedUserEntity
import blockeduser.BlockedUserDao
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlowable

class BlockedUserRepository(
    private val dao: BlockedUserDao,
    private val userDataProvider: ProductInfo,
) {

    suspend fun blockUser(user: BlockUser) {
        // Blocking your own id or an id that is already blocked does nothing, so repeated calls
        // for one id skip the DAO write.
        if (canBlockUser(user)) {
            dao.blockUser(BlockedUserEntity(user))
        }
    }

    /**
     * The current user is recognized by comparing the id with getProductName().
     */
    suspend fun canBlockUser(user: BlockUser): Boolean =
        userDataProvider.getProductName() != user.id && !dao.isBlocked(id = user.id)

    fun observeChanges(): Flow<Unit> = dao.getUpdatesOfBlockedUserTable()

    /**
     * The same DAO flow, bridged to RxJava for callers that do not use coroutines.
     */
    fun observeChangesRx(): Flowable<Unit> = dao.getUpdatesOfBlockedUserTable().asFlowable()

    fun isCurrentUser(user: BlockUser) = userDataProvider.getProductName() == user.id

    fun listBlockedUsers(): List<BlockUser> {
        return dao.getBlockedUsers().map { BlockUser(it) }
    }
}
