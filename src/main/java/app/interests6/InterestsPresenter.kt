/*
 * Presenter for one vertical's interest list that loads interests off the main thread and pushes
 * them to an attached view, and relays follow toggles and selection events between the adapter's
 * InterestActions calls and the selection store. Callers attach a view, then call loadData;
 * detachView drops the view and disposes subscriptions. The onboarding flag both disables
 * selection and is passed inverted to every toggle.
 */
package app.interests6

import app.interests.presentation.InterestActions
import app.interests.presentation.InterestFollow
import app.interests.presentation.InterestSelectionComplete
import app.interests.presentation.InterestSource
import app.interests.presentation.InterestUnfollow
import app.interests.presentation.Selection
import app.interests5.InterestSelectionStore
import app.interests5.InterestsRepository
import app.push.listener.PushListener
import app.ui.extensions.addTo
import com.midelin.app.interests.data.Vertical
import io.reactivex.disposables.CompositeDisposable
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable

class InterestsPresenter(
        private val vertical: Vertical,
        private val isFromOnboarding: Boolean,
        private val selectionStateRepository: InterestSelectionStore,
        private val loadLocalInterestsUseCase: InterestsRepository,
        private val schedulerProvider: SchedulerProvider) : InterestActions {
    private val disposables = CompositeDisposable()

    private var view: PushListener? = null

    fun attachView(view: PushListener) {
        this.view = view
    }

    fun detachView() {
        view = null
        // Dispose, not clear: after this, RxJava disposes anything later added, so calling
        // loadData after detachView cancels its load at once and the presenter cannot be reused.
        disposables.dispose()
    }

    override fun follow(id: String, name: String, position: Int, component: InterestSource) {
        // The final argument is true only outside onboarding, the same condition
        // isSelectionEnabled reports.
        selectionStateRepository.toggleInterest(id, name, position, component, !isFromOnboarding)
    }

    override fun onInterestClicked(id: String) {
        view?.onError(id)
    }

    override fun isSelectionEnabled(): Boolean = !isFromOnboarding

    /**
     * Each store event becomes a Selection; a completion event maps to Selection.createDefault(), not to
     * a follow state.
     */
    override val selections: Observable<Selection>
        get() = selectionStateRepository.getEventsObservable()
                .map { interestEvent ->
                    when (interestEvent) {
                        is InterestUnfollow -> Selection(interestEvent.interestId, false)
                        is InterestFollow -> Selection(interestEvent.interestId, true)
                        is InterestSelectionComplete -> Selection.createDefault()
                    }
                }

    override val selectedIds: Observable<List<String>>
        get() = selectionStateRepository.getIdsObservable()

    override fun isFollowing(interestId: String): Boolean {
        // Checks a point-in-time snapshot, so the answer can go stale; selectedIds gives the live
        // stream.
        return selectionStateRepository.snapshotSelected().contains(interestId)
    }

    fun loadData() {
        // The store is queried on the io scheduler and items are delivered on main; if the view
        // was detached meanwhile, the null-safe call drops the result.
        loadLocalInterestsUseCase.loadSingleVertical(vertical.slug)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe { interests -> view?.onItems(interests) }.addTo(disposables)
    }
}
