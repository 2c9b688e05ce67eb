package app.interests.ui

import app.interests5.InterestsRepository
import app.interests.presentation.InterestActions
import app.ui.extensions.addTo
import app.ui.extensions.getEmpty
import interests.model.InterestViewModel
import schedulers.SchedulerProvider
import zs.m_2
import java.util.concurrent.TimeUnit

/**
 * A presenter class which takes an instance of an [InterestsSearchSource] and transforms it into an observable of results.
 */
class InterestListPresenter(
    private val interestController: InterestsSearchSource,
    private val schedulerProvider: SchedulerProvider,
    private val loadLocalInterestsUseCase: InterestsRepository
) : InterestActions by interestController.getSelectionController(), InterestsSearchSource by interestController {

    /**
     * Views read results only through this subject, so they can subscribe before attachView starts
     * searching.
     */
    private val interestsSubject = au.b_2.d1<List<InterestViewModel>>()

    private val disposables = dt.b_2()

    fun attachView() {
        // The empty query is emitted right away; only typed queries are debounced.
        m_2.l0(
                m_2.i0(String.getEmpty()),
                observeQuery().u(300, TimeUnit.MILLISECONDS, schedulerProvider.computation())
        )
                .Y(loadLocalInterestsUseCase::searchInterests)
                .H0(schedulerProvider.io())
                .o0(schedulerProvider.ui())
                .D0(interestsSubject::d)
                .addTo(disposables)
    }

    fun detachView() {
        disposables.f()
    }

    /**
     * Returns the subject itself, so every subscriber shares the results of one search pipeline.
     */
    fun getInterestsStream(): m_2<List<InterestViewModel>> = interestsSubject
}
