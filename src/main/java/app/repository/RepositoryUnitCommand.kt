/*
 * Marks notification permission as requested by delegating to the repository. It suspends, so it
 * must run in a coroutine.
 */
package app.repository

import notifications3.NotificationPermissionRepository

class RepositoryUnitCommand(
    private val repository: NotificationPermissionRepository) {
    suspend fun execute() {
        repository.markPermissionRequested()
    }
}
