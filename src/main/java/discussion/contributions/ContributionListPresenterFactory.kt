/*
 * Builds a ContributionListPresenter for one discussion, giving it a loader created from the
 * discussion's domain plus the shared connectivity checker and scheduler provider.
 */
package discussion.contributions

import app.network.ConnectivityChecker
import interests2.Discussion
import com.midelin.core.scheduler.SchedulerProvider

class ContributionListPresenterFactory(
    private val loaderFactory: ContributionLoaderFactory,
    private val connectionManager: ConnectivityChecker,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Each call creates a new loader, and with it a new Retrofit service.
     */
    fun create(discussion: Discussion, userId: String, isCurrentUser: Boolean): ContributionListPresenter {
        return ContributionListPresenter(
            discussion,
            userId,
            isCurrentUser,
            loaderFactory.createLoader(discussion.domain),
            connectionManager,
            schedulerProvider
        )
    }
}
