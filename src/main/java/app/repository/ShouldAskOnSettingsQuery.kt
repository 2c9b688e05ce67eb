/*
 * Suspending query that returns whatever the repository's settings permission check returns.
 */
package app.repository

import notifications3.NotificationPermissionRepository

class ShouldAskOnSettingsQuery(
    private val repository: NotificationPermissionRepository) {
    suspend fun query() = repository.shouldAskOnSettings()
}
