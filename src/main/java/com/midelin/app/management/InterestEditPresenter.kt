/*
 * Connects an interest-editing view to local data and selection state through Rx subjects.
 * Construction immediately starts both loads, subscribing on the io scheduler and observing on the
 * main scheduler, and pushes each result into a BehaviorSubject, so a view that subscribes later
 * still gets the latest list. The selection interface it hands out routes toggles through a
 * connectivity check before reaching the repository, or else emits a no-connection signal.
 * onDetach only disposes the load subscriptions and leaves the subjects open.
 */
package com.midelin.app.management

import com.midelin.app.interests.data.Vertical
import com.midelin.app.management.domain.LoadLocalInterestsUseCase
import com.midelin.app.management.domain.LoadVerticalsUseCase
import com.midelin.app.management.domain.SelectionStateRepository
import com.midelin.app.management.model.InterestViewModel
import com.midelin.app.shared.ConnectionManager
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class InterestEditPresenter(
    private val connectionManager: ConnectionManager,
    schedulerProvider: SchedulerProvider,
    loadLocalInterestsUseCase: LoadLocalInterestsUseCase,
    loadVerticalsUseCase: LoadVerticalsUseCase,
    private val selectionStateRepository: SelectionStateRepository
) {

    /**
     * Keeps the last loaded list, so any later subscriber receives it at once.
     */
    private val localInterestSubject: BehaviorSubject<List<InterestViewModel>> = BehaviorSubject.create()
    private val localVerticalSubject: BehaviorSubject<List<Vertical>> = BehaviorSubject.create()

    /**
     * PublishSubjects deliver one-shot UI events only to current subscribers and replay nothing to
     * late ones.
     */
    private val showNoConnectionMessageSubject: PublishSubject<Unit> = PublishSubject.create()
    private val openInterestSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Holds the two load subscriptions started in init and is emptied by onDetach.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        loadLocalInterestsUseCase
            .load()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                localInterestSubject.onNext(it)
            }.addTo(disposables)

        loadVerticalsUseCase.load()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                localVerticalSubject.onNext(it)
            }.addTo(disposables)
    }

    fun localInterestObservable(): Observable<List<InterestViewModel>> {
        return localInterestSubject
    }

    fun localVerticalsObservable(): Observable<List<Vertical>> {
        return localVerticalSubject
    }

    fun showNoConnectionMessageObservable(): Observable<Unit> {
        return showNoConnectionMessageSubject
    }

    fun openInterestObservable(): Observable<String> {
        return openInterestSubject
    }

    /**
     * Each call builds a new object, but every instance reads and writes the same repository
     * state.
     */
    fun getInterestSelectionInterface() = object : InterestSelectionInterface {
        override fun changeSelection(id: String, name: String, position: Int, component: ComponentType) {
            // When offline the selection change is dropped entirely and only the no-connection
            // event fires.
            if (!connectionManager.isConnected()) {
                showNoConnectionMessageSubject.onNext(Unit)
                return
            }
            selectionStateRepository.changeSelection(id, name, position, component, true)
        }

        override fun rebindObservable(): Observable<List<String>> {
            return selectionStateRepository.rebindChanges()
        }

        // Answers synchronously from the repository's current selectedItems rather than from a
        // stream.
        override fun isSelected(interestId: String): Boolean {
            return selectionStateRepository.selectedItems.contains(interestId)
        }

        override fun openInterest(id: String) {
            openInterestSubject.onNext(id)
        }

        override fun selectionChanges(): Observable<Selection> {
            return selectionStateRepository.selectionChanges()
                    .map(::toSelection)
        }

        override val isClickable: Boolean
            get() = true

        // Completion events become Selection.ignore(), while follow and unfollow events carry the
        // interest id with true or false.
        private fun toSelection(event: InterestEvent) = when (event) {
            is InterestSelectionComplete -> Selection.ignore()
            is InterestFollow -> Selection(event.interestId, true)
            is InterestUnfollow -> Selection(event.interestId, false)
        }
    }

    /**
     * Exposes the repository's raw events, unlike selectionChanges, which maps them to Selection.
     */
    fun interestEventObservable(): Observable<InterestEvent> {
        return selectionStateRepository.selectionChanges()
    }

    /**
     * clear() disposes the subscriptions but keeps the container reusable, and the subjects are
     * not completed.
     */
    fun onDetach() {
        disposables.clear()
    }
}
