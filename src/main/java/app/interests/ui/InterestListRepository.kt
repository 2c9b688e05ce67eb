package app.interests.ui

import app.interests5.VerticalInterestGrouper
import app.interests.presentation.InterestActions
import app.verticals.VerticalInterests
import appsupport.CommunityAppsRepository
import io.reactivex.subjects.PublishSubject
import com.midelin.app.interests.data.Vertical
import io.reactivex.functions.BiFunction
import interests.model.Featured
import interests.model.InterestViewModel
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * A wrapper [InterestController] class that wraps an underlying [InterestController] and contains
 * additional extensions.
 *
 * The visible interests combine the featured interests with the interests of the user's installed
 * community apps.
 */
class InterestListRepository(
    private val interestController: InterestController,
    private val merger: VerticalInterestGrouper,
    private val communityAppHelper: CommunityAppsRepository
) : InterestActions by interestController.getSelectionController(), InterestController {

    companion object

    private val refreshRelay: PublishSubject<Unit> = PublishSubject.create()

    private fun combiner(): BiFunction<List<String>, List<InterestViewModel>, List<InterestViewModel>> =
        BiFunction { installedCommunityAppInterestIds, interestSelections ->
            combineInterests(installedCommunityAppInterestIds, interestSelections)
        }

    private fun combineInterests(
        installedCommunityAppInterestIds: List<String>,
        interestSelections: List<InterestViewModel>
    ): List<InterestViewModel> {
        val featured =
            interestSelections
                .asSequence()
                .filter { it.featured.isFeatured }
                .sortedBy { it.featured.position }
                .toList()
        // Installed apps are picked from all selections, featured or not; installed ids with no
        // matching selection are skipped.
        val installedCommunityApps = interestSelections.filter { it.id in installedCommunityAppInterestIds }
        val installedCommunityAppsWithFollowingInterests = installedCommunityApps.map {
            // Followed apps sort after everything else, the others before.
            val position = if (interestController.getSelectionController().isFollowing(it.id)) Int.MAX_VALUE else -1
            it.copy(featured = Featured(true, position))
        }
        // Featured entries with the same name as an installed app are dropped, so that app appears
        // once, at its following-based position.
        val interestsList = featured.filter { interest -> interest.name !in installedCommunityAppsWithFollowingInterests.map { it.name } }
        // Stable sort by position: unfollowed installed apps (-1) lead, featured interests keep
        // their own order, and followed apps (Int.MAX_VALUE) trail. Ties keep installed apps ahead
        // of featured ones. E.g. featured at 0 and 2 plus one unfollowed and one followed app
        // give: unfollowed app, 0, 2, followed app.
        return (installedCommunityAppsWithFollowingInterests + interestsList).sortedBy { it.featured.position }
    }

    fun observeVisibleInterests(): Observable<List<InterestViewModel>> {
        return Observable.zip(
                communityAppHelper.getCommunityApps().toObservable(),
                getInterests(),
                combiner()
        ).filter(List<InterestViewModel>::isNotEmpty)
    }

    fun observeRefresh(): Observable<Unit> = refreshRelay

    /**
     * Looked up on each call, while the InterestActions delegate was fixed once at construction.
     */
    override fun getSelectionController(): InterestActions {
        return interestController.getSelectionController()
    }

    override fun getLocalVerticals(): Observable<List<Vertical>> {
        return interestController.getLocalVerticals()
    }

    override val isSearchEnabled: Boolean
        get() = interestController.isSearchEnabled

    override fun getInterests(): Observable<List<InterestViewModel>> {
        return interestController.getInterests()
    }

    fun getRefreshSubject(): Observer<Unit> {
        return refreshRelay
    }

    fun observeMergedInterests(): Observable<List<VerticalInterests>> {
        return Observable.zip(
            getLocalVerticals(), getInterests(),
            merger.groupingFunction()
        )
    }

    override fun setPosition(position: Int) {
        interestController.setPosition(position)
    }
}
