/*
 * Exposes the interest-selection screen as Rx streams for a view to subscribe to, with selection
 * state kept in SelectionStateRepository. On construction it loads local interests and verticals
 * into replaying subjects and derives the done button's enabled flag from selection changes. A
 * done click becomes a follow request: progress is shown, the result is recorded, and then
 * progress is hidden and either home is opened or an error message is emitted. The adapter-facing
 * interface reads and writes the same repository, so its changes feed the done button directly.
 */
package com.midelin.app.management

import com.midelin.app.interests.data.Vertical
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.login.view.dto.HideProgress
import com.midelin.app.login.view.dto.ProgressDialogState
import com.midelin.app.login.view.dto.ShowProgress
import com.midelin.app.management.domain.FollowInterestsResult
import com.midelin.app.management.domain.FollowInterestsUseCase
import com.midelin.app.management.domain.LoadLocalInterestsUseCase
import com.midelin.app.management.domain.LoadVerticalsUseCase
import com.midelin.app.management.domain.ResultError
import com.midelin.app.management.domain.ResultSuccess
import com.midelin.app.management.domain.SelectionStateRepository
import com.midelin.app.management.model.InterestViewModel
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class InterestSelectionPresenter @Inject constructor(
    private val selectionStateRepository: SelectionStateRepository,
    private val userSessionManager: UserSessionManager,
    schedulerProvider: SchedulerProvider,
    loadLocalInterestsUseCase: LoadLocalInterestsUseCase,
    loadVerticalsUseCase: LoadVerticalsUseCase,
    followInterestsUseCase: FollowInterestsUseCase
) {
    /**
     * Starts at false, but the startWith in init overwrites it at once with the repository's real
     * state, and it replays the latest value to late subscribers.
     */
    private val doneButtonEnabledSubject = BehaviorSubject.createDefault(false)
    private val doneClickSubject = PublishSubject.create<Unit>()
    private val progressSubject = PublishSubject.create<ProgressDialogState>()
    private val errorSubject = PublishSubject.create<String>()
    private val openHomeSubject = PublishSubject.create<Unit>()
    /**
     * BehaviorSubject, so a view that subscribes after loading finishes still receives the last
     * loaded list.
     */
    private val localInterestSubject = BehaviorSubject.create<List<InterestViewModel>>()
    private val localVerticalSubject = BehaviorSubject.create<List<Vertical>>()

    init {
        loadLocalInterestsUseCase.load()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                localInterestSubject.onNext(it)
            }

        loadVerticalsUseCase.load()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                localVerticalSubject.onNext(it)
            }

        // Relays follow results from the click chain, so the side effects and the UI update are
        // kept apart from the request itself.
        val followResultSubject = PublishSubject.create<FollowInterestsResult>()

        followResultSubject
            .doOnNext {
                if (it is ResultSuccess) {
                    userSessionManager.onboardingStatusProvider().markOnboardingAsPresented()
                    selectionStateRepository.markSelectionAsCompleted(it.followedIds.size)
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                when (it) {
                    is ResultSuccess -> displayFollowSuccess()
                    is ResultError -> displayFollowError(it.errorMsg)
                }
            }

        // throttleFirst keeps the first tap and drops the rest within 500 ms. For example, taps at
        // 0 and 300 ms send one request, while a tap at 600 ms sends another.
        doneClickSubject
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .filter {
                selectionStateRepository.hasAnySelectedItem()
            }
            .map {
                selectionStateRepository.getSelectedItems()
            }
            .doOnNext {
                progressSubject.onNext(ShowProgress)
            }
            .flatMapSingle {
                followInterestsUseCase.follow(it)
            }
            .subscribe {
                followResultSubject.onNext(it)
            }

        selectionStateRepository.selectionChanges()
            .map { }
            .startWith(Unit)
            .subscribe {
                refreshDoneButton()
            }
    }

    private fun displayFollowSuccess() {
        // Hides the progress dialog that the click chain showed before the follow request.
        progressSubject.onNext(HideProgress)
        openHomeSubject.onNext(Unit)
    }

    private fun displayFollowError(errorMessage: String) {
        progressSubject.onNext(HideProgress)
        errorSubject.onNext(errorMessage)
    }

    private fun refreshDoneButton() {
        doneButtonEnabledSubject.onNext(selectionStateRepository.hasAnySelectedItem())
    }

    val interestSelectionInterface: InterestSelectionInterface
        get() = object : InterestSelectionInterface {
            override fun changeSelection(
                id: String,
                name: String,
                position: Int,
                component: ComponentType
            ) {
                selectionStateRepository.changeSelection(
                    id = id,
                    name = name,
                    position = position,
                    component = component,
                    refreshNetwork = isClickable
                )
            }

            override fun rebindObservable(): Observable<List<String>> {
                return selectionStateRepository.rebindChanges()
            }

            override fun isSelected(interestId: String): Boolean {
                return selectionStateRepository.getSelectedItems().contains(interestId)
            }

            override fun selectionChanges(): Observable<Selection> {
                return selectionStateRepository.selectionChanges()
                    .map {
                        // Completion events have no interest id, so they become the ignore()
                        // placeholder instead of a real selection.
                        when (it) {
                            is InterestSelectionComplete -> Selection.ignore()
                            is InterestUnfollow -> Selection(it.interestId, false)
                            is InterestFollow -> Selection(it.interestId, true)
                        }
                    }
            }
        }

    fun openHomeObservable(): Observable<Unit> = openHomeSubject

    fun doneClickObserver(): Observer<Unit> = doneClickSubject

    fun doneButtonEnabledObservable(): Observable<Boolean> = doneButtonEnabledSubject

    fun errorObservable(): Observable<String> = errorSubject

    fun progressObservable(): Observable<ProgressDialogState> = progressSubject

    fun localInterestObservable(): Observable<List<InterestViewModel>> = localInterestSubject

    fun localVerticalsObservable(): Observable<List<Vertical>> = localVerticalSubject

    /**
     * Unlike selectionChanges on the interface, this passes the raw events through unmapped.
     */
    fun interestEventObservable(): Observable<InterestEvent> = selectionStateRepository.selectionChanges()
}
