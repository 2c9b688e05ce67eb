/*
 * Loads the interests of one vertical on the io scheduler and hands them to the attached view on
 * the main scheduler. It also serves the adapter's item callbacks by reading and changing state in
 * SelectionStateRepository. The view must be attached before loadData emits, or the items are
 * dropped. detachView clears the view and the subscriptions. The onboarding flag turns item clicks
 * off and is passed inverted to changeSelection.
 */
package com.midelin.app.management.vertical.di

import com.midelin.app.interests.data.Vertical
import com.midelin.app.management.ComponentType
import com.midelin.app.management.InterestFollow
import com.midelin.app.management.InterestSelectionComplete
import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.InterestUnfollow
import com.midelin.app.management.Selection
import com.midelin.app.management.domain.LoadLocalInterestsUseCase
import com.midelin.app.management.domain.SelectionStateRepository
import com.midelin.app.management.vertical.InterestListVerticalView
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class InterestVerticalPresenter(
    private val vertical: Vertical,
    private val isFromOnboarding: Boolean,
    private val selectionStateRepository: SelectionStateRepository,
    private val loadLocalInterestsUseCase: LoadLocalInterestsUseCase,
    private val schedulerProvider: SchedulerProvider
) : InterestSelectionInterface {

    private var view: InterestListVerticalView? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun attachView(view: InterestListVerticalView) {
        this.view = view
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so loadData still works after
     * the view is attached again.
     */
    fun detachView() {
        view = null
        disposables.clear()
    }

    /**
     * Each call adds another subscription. Calling it twice without detaching keeps both running,
     * and both update the view.
     */
    fun loadData() {
        loadLocalInterestsUseCase.loadSingleVertical(vertical.slug)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                view?.displayItems(it)
            }.addTo(disposables)
    }

    override fun openInterest(id: String) {
        view?.openInterest(id)
    }

    /**
     * The repository's current selection is read on every call, so items that are rebound show the
     * latest state.
     */
    override fun isSelected(interestId: String): Boolean {
        return selectionStateRepository.selectedItems.contains(interestId)
    }

    override fun isClickable(): Boolean {
        return !isFromOnboarding
    }

    /**
     * The last argument is true outside onboarding and false during onboarding.
     */
    override fun changeSelection(id: String, name: String, position: Int, component: ComponentType) {
        selectionStateRepository.changeSelection(id, name, position, component, !isFromOnboarding)
    }

    /**
     * Repository events become Selection values: unfollow gives false, follow gives true, and
     * completion gives Selection.ignore(). The when is used as an expression, so it must stay
     * exhaustive when new event types are added.
     */
    override fun selectionChanges(): Observable<Selection> {
        return selectionStateRepository.selectionChanges().map {
            when (it) {
                is InterestUnfollow -> Selection(it.interestId, false)
                is InterestFollow -> Selection(it.interestId, true)
                is InterestSelectionComplete -> Selection.ignore()
            }
        }
    }

    /**
     * The repository's rebind stream is passed on unchanged.
     */
    override fun rebindObservable(): Observable<List<String>> = selectionStateRepository.rebindChanges()
}
