package viewmodel

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import blocking.BlockUser
import blocking.BlockedUserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Blocks users and answers from the last read list of blocked users, which is read again on every
 * change of the blocked-user table.
 */
class BlockViewModel(private val repository: BlockedUserRepository) : ViewModel() {

    @Volatile
    private var blockedIds: Set<String> = emptySet()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            repository.observeChanges().collect {
                blockedIds = repository.listBlockedUsers().map { it.id }.toSet()
            }
        }
    }

    fun block(user: BlockUser) {
        viewModelScope.launch(Dispatchers.IO) { repository.blockUser(user) }
    }

    fun isUserBlocked(user: BlockUser): Boolean = user.id in blockedIds

    fun blockedUsersUpdates(): Flow<Unit> = repository.observeChanges()
}
