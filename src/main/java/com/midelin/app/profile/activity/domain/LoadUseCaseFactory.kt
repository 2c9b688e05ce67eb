/*
 * Builds a LoadContributionListUseCase for one discussion and user. It passes in the injected
 * loader, connection manager and scheduler provider, so each use case keeps its own paging state.
 */
package com.midelin.app.profile.activity.domain

import com.midelin.app.profile.model.Discussion
import com.midelin.app.shared.ConnectionManager
import com.midelin.core.scheduler.SchedulerProvider
import javax.inject.Inject

class LoadUseCaseFactory @Inject constructor(
    private val loader: ContributionLoader,
    private val connectionManager: ConnectionManager,
    private val schedulerProvider: SchedulerProvider
) {
    fun create(discussion: Discussion, userId: String, isCurrentUser: Boolean) = LoadContributionListUseCase(
        discussion = discussion,
        userId = userId,
        isCurrentUser = isCurrentUser,
        loader = loader,
        connectionManager = connectionManager,
        schedulerProvider = schedulerProvider
    )
}
