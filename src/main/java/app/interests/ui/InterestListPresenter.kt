/*
 * Turns the search queries of the wrapped source into interest lists loaded from the repository
 * and publishes them through a subject that the view subscribes to. attachView starts the pipeline
 * and detachView stops it; any list published while nobody is subscribed is lost.
 */
package app.interests.ui

import app.interests5.InterestsRepository
import app.interests.presentation.InterestActions
import app.ui.extensions.addTo
import app.ui.extensions.empty
import interests.model.InterestViewModel
import com.midelin.core.scheduler.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * A presenter class which takes an instance of an [InterestsSearchSource] and transforms it into an observable of results.
 */
class InterestListPresenter(
    private val interestController: InterestsSearchSource,
    private val schedulerProvider: SchedulerProvider,
    private val loadLocalInterestsUseCase: InterestsRepository
) : InterestActions by interestController.getSelectionController(), InterestsSearchSource by interestController {

    private val interestsSubject = io.reactivex.subjects.PublishSubject.create<List<InterestViewModel>>()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Example: on attach, the empty query loads at once; typing "a" then "ab" within 300 ms yields
     * only "ab", and switchMapSingle drops a load still running for an older query. Loading runs
     * on the io scheduler and results arrive on the main scheduler.
     */
    fun attachView() {
        // The empty query is emitted right away; only typed queries are debounced.
        Observable.merge(
                Observable.just(String.empty),
                observeQuery().debounce(300, TimeUnit.MILLISECONDS, schedulerProvider.computation())
        )
                .switchMapSingle(loadLocalInterestsUseCase::load)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .subscribe(interestsSubject::onNext)
                .addTo(disposables)
    }

    fun detachView() {
        disposables.clear()
    }

    fun getInterestsStream(): Observable<List<InterestViewModel>> = interestsSubject
}
