package app.interests.presentation

import android.annotation.SuppressLint
import app.di20.ServiceProvider
import app.interests5.FollowResult
import app.interests5.InterestFollowRepository
import app.interests5.InterestSelectionStore
import app.interests5.InterestsRepository
import app.interests5.ResultError
import app.interests5.ResultSuccess
import app.interests5.VerticalsProvider
import app.status.IdleStatus
import app.status.LoadingStatus
import app.status.Status
import com.midelin.app.interests.data.Vertical
import interests.model.InterestViewModel
import java.util.concurrent.TimeUnit
import com.midelin.core.scheduler.SchedulerProvider

/**
 * [Usage]
 * The Presenter class responsible for the interest picker flow: it tracks the
 * selection state and follows the selected interests.
 */
@SuppressLint("CheckResult")
class InterestSelectionPresenter(
    private val selectionStateRepository: InterestSelectionStore,
    private val userSessionManager: ServiceProvider,
    schedulerProvider: SchedulerProvider,
    loadLocalInterestsUseCase: InterestsRepository,
    loadVerticalsUseCase: VerticalsProvider,
    followInterestsUseCase: InterestFollowRepository,
    private val isOnBoarding: Boolean,
) {
    // Subjects for managing various state and event-related streams
    private val canContinueSubject = io.reactivex.subjects.BehaviorSubject.createDefault(false)
    /**
     * Exposed as selectionCleared; each emission here starts the follow request built in init.
     */
    private val resetSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val progressDialogSubject = io.reactivex.subjects.PublishSubject.create<Status>()
    private val messageSubject = io.reactivex.subjects.PublishSubject.create<String>()
    private val dismissSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val interestsSubject: io.reactivex.subjects.BehaviorSubject<List<InterestViewModel>> =
        io.reactivex.subjects.BehaviorSubject.create()
    private val verticalsSubject: io.reactivex.subjects.BehaviorSubject<List<Vertical>> =
        io.reactivex.subjects.BehaviorSubject.create()

    /**
     * The progress dialog goes back to idle before the message, so loading is never shown
     * alongside it.
     */
    private fun showDialogMessage(message: String) {
        progressDialogSubject.onNext(IdleStatus)
        messageSubject.onNext(message)
    }

    /**
     * The dialog is set to idle before dismissal is signalled.
     */
    private fun showDialogCompleted() {
        progressDialogSubject.onNext(IdleStatus)
        dismissSubject.onNext(Unit)
    }

    /**
     * canContinue always mirrors whether the store currently holds any selection.
     */
    private fun emitSelectionState() {
        canContinueSubject.onNext(selectionStateRepository.hasSelection())
    }

    init {
        // Fetch interests
        loadLocalInterestsUseCase.loadAllInterests()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(interestsSubject::onNext)
        loadVerticalsUseCase.load()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(verticalsSubject::onNext)

        // Handle follow results and completion dialogs
        val followResults: io.reactivex.subjects.PublishSubject<FollowResult> = io.reactivex.subjects.PublishSubject.create()
        // A success during onboarding completes onboarding and resets the store with the number of
        // followed ids. Outside onboarding a success only dismisses the dialog, and a ResultError
        // shows its errorMsg.
        followResults
            .doOnNext { result ->
                if (result is ResultSuccess && isOnBoarding) {
                    userSessionManager.onboardingPreferences.markOnboardingPresented()
                    selectionStateRepository.reset(result.followedIds.size)
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { result ->
                when (result) {
                    is ResultSuccess -> showDialogCompleted()
                    is ResultError -> showDialogMessage(result.errorMsg)
                }
            }

        // Follow the selected interests when requested
        resetSubject
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .filter { selectionStateRepository.hasSelection() }
            .map { selectionStateRepository.snapshotSelected() }
            .doOnNext { progressDialogSubject.onNext(LoadingStatus) }
            .flatMapSingle { followInterestsUseCase.follow(it) }
            .subscribe(followResults::onNext)

        // Subscribe to selection state changes and emit the current state
        selectionStateRepository.getEventsObservable()
            .map { Unit }
            .startWith(Unit)
            .subscribe { emitSelectionState() }
    }

    /**
     * Event stream that indicates whether the user can continue on the flow.
     */
    val canContinue: io.reactivex.Observable<Boolean>
        get() = canContinueSubject

    val selectionCleared: io.reactivex.Observer<Unit>
        get() = resetSubject

    /**
     * Event stream of the messages to show when following fails.
     */
    val navigationTarget: io.reactivex.Observable<String>
        get() = messageSubject

    /**
     *[Note]
     * Provides an object for interacting with the interest picker selection logic.
     * It allows following or unfollowing interests and emitting actions based on user selections.
     * It acts as a bridge between the user selection state and interactions.
     */
    val interestPicker: InterestActions
        get() = object : InterestActions {
            // Each read of interestPicker builds a new object, but all of them share one store.
            override fun follow(
                id: String,
                name: String,
                position: Int,
                component: InterestSource
            ) {
                // The last flag is true only outside onboarding.
                selectionStateRepository.toggleInterest(
                    id,
                    name,
                    position,
                    component,
                    !isOnBoarding
                )
            }

            // InterestSelectionComplete maps to an empty selection rather than a follow or
            // unfollow.
            override val selections: io.reactivex.Observable<Selection>
                get() = selectionStateRepository
                    .getEventsObservable()
                    .map { event ->
                        when (event) {
                            is InterestUnfollow -> Selection(event.interestId, false)
                            is InterestFollow -> Selection(event.interestId, true)
                            is InterestSelectionComplete -> Selection.createDefault()
                        }
                    }
            override val selectedIds: io.reactivex.Observable<List<String>>
                get() = selectionStateRepository.getIdsObservable()

            // Reads a fresh snapshot on every call, so the result reflects the store at call time.
            override fun isFollowing(interestId: String): Boolean =
                selectionStateRepository.snapshotSelected().contains(interestId)
        }

    /**
     * Provides an event stream to track additional state changes in the selection process.
     * It provides a way to react to events related to the selection state changing.
     */
    val selectionStateChanges: io.reactivex.Observable<InterestEvent>
        get() = selectionStateRepository.getEventsObservable()

    /**
     * Provides a stream of interests of the user.
     */
    val interestsList: io.reactivex.Observable<List<InterestViewModel>>
        get() = interestsSubject

    /**
     * Provides a stream of verticals of the interests of the user.
     */
    val verticals: io.reactivex.Observable<List<Vertical>>
        get() = verticalsSubject

    /**
     * Provides the state of the dialog dismissal event.
     */
    val dismissSignal: io.reactivex.Observable<Unit>
        get() = dismissSubject

    /**
     * Provides a stream of status updates regarding the progress dialog.
     * It emits [Status] objects to control the progress display.
     */
    val progressDialogState: io.reactivex.Observable<Status>
        get() = progressDialogSubject
}
