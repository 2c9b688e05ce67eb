/*
 * Builds the interest lists for a carousel and forwards selection handling to the host controller.
 * featuredInterestsMerged zips installed interest ids with local interests and reorders them
 * through mergeInstalledWithFeatured. verticalInterests zips verticals with interests through the
 * injected merger. Controller members come through Kotlin delegation, and each
 * InterestSelectionInterface call goes to the controller's selection interface. A PublishSubject
 * lets one party push scroll events that others observe.
 */
package com.midelin.app.management.view

import com.midelin.app.management.ComponentType
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.Selection
import com.midelin.app.management.data.VerticalInterests
import com.midelin.app.management.domain.VerticalToInterestsMerger
import com.midelin.app.management.model.Featured
import com.midelin.app.management.model.InterestViewModel
import com.midelin.app.shared.CommunityAppHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

class InterestCarouselPresenter(
    private val interestController: InterestController,
    private val merger: VerticalToInterestsMerger,
    private val communityAppHelper: CommunityAppHelper,
) : InterestController by interestController, InterestSelectionInterface {

    /**
     * Read once at construction; the overriding selection members below forward to this instance.
     */
    private val delegate = interestController.interestSelectionInterface

    /**
     * Exposed as both Observable and Observer; as a PublishSubject it relays an event only to
     * subscribers present when the event is pushed.
     */
    private val scrollSubject: PublishSubject<Unit> = PublishSubject.create()

    fun scrollObservable(): Observable<Unit> = scrollSubject

    fun scrollObserver(): Observer<Unit> = scrollSubject

    fun featuredInterestsMerged(): Observable<List<InterestViewModel>> {
        // zip pairs the n-th id list with the n-th interest list, so it emits only when both
        // sources have a new value and stops when either completes; empty merged lists are
        // dropped.
        return Observable.zip(
            communityAppHelper.listInstalledInterestsIds().toObservable(),
            localInterestObservable(),
            mergeInstalledWithFeatured()
        ).filter { it.isNotEmpty() }
    }

    fun verticalInterests(): Observable<List<VerticalInterests>> {
        return Observable.zip(
            localVerticalsObservable(),
            localInterestObservable(),
            merger.mergeAndSort(),
        )
    }

    /**
     * Installed interests become featured at -1 when unselected or at Int.MAX_VALUE when selected,
     * and featured interests that are not installed, matched by name, keep their own position.
     * Example: installed selected A, installed unselected C and uninstalled featured B at 1 give
     * C, B, A.
     */
    private fun mergeInstalledWithFeatured() =
        BiFunction { installedInterestIds: List<String>,
                     interests: List<InterestViewModel> ->
            val allFeatured = interests.asSequence()
                .filter { it.featured.isFeatured }
                .sortedBy { it.featured.position }
                .toList()
            val installed = interests
                .filter { installedInterestIds.contains(it.id) }.map {
                    it.copy(
                        featured = Featured(
                            isFeatured = true,
                            position = if (interestController.interestSelectionInterface.isSelected(it.id))
                                SUGGESTED_POSITION_END else
                                SUGGESTED_POSITION_START
                        )
                    )
                }
            val allInstalled = installed.map { it.name }
            val newInterest = allFeatured.filter { it.name !in allInstalled }

            installed.plus(newInterest).sortedBy { it.featured.position }
        }

    override fun changeSelection(
        id: String,
        name: String,
        position: Int,
        component: ComponentType
    ) = delegate.changeSelection(id, name, position, component)

    override val interestSelectionInterface: InterestSelectionInterface
        get() = interestController.interestSelectionInterface

    override val isClickable get() = delegate.isClickable

    override fun isSelected(interestId: String) = delegate.isSelected(interestId)

    override fun openInterest(id: String) = delegate.openInterest(id)

    override fun rebindObservable(): Observable<List<String>> = delegate.rebindObservable()

    override fun selectionChanges(): Observable<Selection> = delegate.selectionChanges()

    companion object {
        const val SUGGESTED_POSITION_START = -1
        const val SUGGESTED_POSITION_END = Int.MAX_VALUE
    }
}
