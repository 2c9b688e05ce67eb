/*
 * Exposes the blocked-user table change stream from the repository as a property.
 */
package blocking

import kotlinx.coroutines.flow.Flow

class BlockedUsersObserver(
    private val blockedUserRepository: BlockedUserRepository,
) {
    val blockedUsers: Flow<Unit> = blockedUserRepository.observeChanges()
}
