/*
 * Subscribes once, at construction, to the stored interests and the verticals on the io scheduler,
 * and holds the latest of each for the UI on the main scheduler. createActions hands list items an
 * InterestActions whose follow calls toggle interests through the shared selection store, or only
 * ask the UI to refresh while offline. Follow and unfollow events from that store are mapped into
 * Selection values, and item clicks are forwarded as a text stream. Calling dispose ends the two
 * load subscriptions.
 */
package app.interests.presentation

import app.interests5.InterestSelectionStore
import app.interests5.InterestsRepository
import app.interests5.VerticalsProvider
import app.network.ConnectivityChecker
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.extensions.addTo
import com.midelin.app.interests.data.Vertical
import interests.model.InterestViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class InterestsPresenter(
    private val connectionManager: ConnectivityChecker,
    schedulerProvider: SchedulerProvider,
    loadLocalInterestsUseCase: InterestsRepository,
    loadVerticalsUseCase: VerticalsProvider,
    private val selectionStateRepository: InterestSelectionStore
) {

    /**
     * Behavior subjects keep the latest loaded list, so a view that subscribes after the load
     * finishes still receives it.
     */
    private val localInterestsSubject: BehaviorSubject<List<InterestViewModel>> = BehaviorSubject.create()
    private val verticalsSubject: BehaviorSubject<List<Vertical>> = BehaviorSubject.create()
    /**
     * Publish subjects reach only current subscribers; a refresh or click emitted before the UI
     * subscribes is lost.
     */
    private val refreshSubject: PublishSubject<Unit> = PublishSubject.create()
    private val textSubject = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    /**
     * Read from the store on each access rather than cached here.
     */
    val events: Observable<InterestEvent>
        get() = selectionStateRepository.getEventsObservable()
    val localInterests: Observable<List<InterestViewModel>> = localInterestsSubject
    val verticals: Observable<List<Vertical>> = verticalsSubject
    val textStream: Observable<String> = textSubject
    val refreshStream: Observable<Unit> = refreshSubject

    init {
        // The load starts during construction, and results are moved to the main scheduler before
        // they reach the subject.
        loadLocalInterestsUseCase
            .loadAllInterests()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(localInterestsSubject::onNext)
            .addTo(disposables)

        loadVerticalsUseCase
            .load()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe(verticalsSubject::onNext)
            .addTo(disposables)
    }

    /**
     * Stops both loads; init does not run again, so the lists stop updating after this.
     */
    fun dispose() {
        disposables.dispose()
    }

    /**
     * Each call builds a new actions object, all sharing this presenter's subjects and selection
     * store.
     */
    fun createActions() = object : InterestActions {

        override fun isSelectionEnabled() = true

        override fun follow(
            id: String,
            name: String,
            position: Int,
            component: InterestSource
        ) {
            // Without a connection the toggle is skipped and a refresh is requested instead
            if (connectionManager.isOnline().not()) {
                // Example: tapping follow while offline emits one Unit on refreshStream and leaves
                // the selection store untouched.
                refreshSubject.onNext(Unit)
                return
            }

            // Toggles coming from these actions always go to the server.
            selectionStateRepository.toggleInterest(id, name, position, component, refreshNetwork = true)
        }

        // The clicked id reaches textStream subscribers as plain text.
        override fun onInterestClicked(id: String) {
            textSubject.onNext(id)
        }

        override val selectedIds: Observable<List<String>>
            get() = selectionStateRepository.getIdsObservable()

        // InterestSelectionComplete maps to the default Selection with an empty id and false, so
        // subscribers see it like an unfollow of an empty id.
        override val selections: Observable<Selection>
            get() = selectionStateRepository.getEventsObservable().map { event ->
                when (event) {
                    is InterestUnfollow -> Selection(event.interestId, false)
                    is InterestFollow -> Selection(event.interestId, true)
                    is InterestSelectionComplete -> Selection.createDefault()
                }
            }

        // Checks a snapshot of the store's selected ids at call time, so the answer can change
        // right after.
        override fun isFollowing(interestId: String) = selectionStateRepository.snapshotSelected().contains(interestId)
    }
}
