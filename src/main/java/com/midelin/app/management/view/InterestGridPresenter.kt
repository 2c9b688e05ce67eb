/*
 * Turns search queries from the delegated controller into lists of local interests for the grid
 * screen. attachView merges an immediate empty query with debounced typed queries, loads matching
 * interests for each one, and pushes the results into a subject that the view reads through
 * searchInterestObservable. detachView clears the subscription, so attach and detach calls should
 * come in pairs.
 */
package com.midelin.app.management.view

import com.midelin.app.management.InterestSelectionInterface
import com.midelin.app.management.domain.LoadLocalInterestsUseCase
import com.midelin.app.management.model.InterestViewModel
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.EMPTY

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

/**
 * In milliseconds: a typed query is passed on only after input has paused this long.
 */
private const val SEARCH_DEBOUNCE_INTERVAL = 300L

class InterestGridPresenter(
    interestController: SearchableInterestController,
    private val schedulerProvider: SchedulerProvider,
    private val loadLocalInterestsUseCase: LoadLocalInterestsUseCase
) : InterestSelectionInterface by interestController.interestSelectionInterface,
    SearchableInterestController by interestController {

    /**
     * A PublishSubject does not replay, so lists emitted before the view subscribes are lost.
     */
    private val searchInterestSubject: PublishSubject<List<InterestViewModel>> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    fun attachView() {
        // Initial empty query loads everything, later queries are debounced while typing
        Observable.merge(
            Observable.just(String.EMPTY),
            searchQueryObservable().debounce(SEARCH_DEBOUNCE_INTERVAL, TimeUnit.MILLISECONDS, schedulerProvider.computation())
        )
            .flatMapSingle { loadLocalInterestsUseCase.load(it) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { searchInterestSubject.onNext(it) }
            .addTo(disposables)
    }

    fun detachView() {
        disposables.clear()
    }

    fun searchInterestObservable(): Observable<List<InterestViewModel>> {
        return searchInterestSubject
    }
}
