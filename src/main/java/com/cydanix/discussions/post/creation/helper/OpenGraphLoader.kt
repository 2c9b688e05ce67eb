package com.cydanix.discussions.post.creation.helper

import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider

import io.reactivex.Observable

import javax.inject.Inject

class OpenGraphLoader @Inject constructor(
    private val discussionRequestProvider: ServicesDiscussionRequestProvider,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * The request runs on the io scheduler and results arrive on main. An HTTP error or a null
     * body becomes Empty. Errors thrown upstream are not caught and reach the subscriber's
     * onError.
     */
    fun load(url: String): Observable<OpenGraphResult> {
        return discussionRequestProvider
                .getOpenGraph(url)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.main())
                .map {
                    val openGraph = it.body()
                    if (it.isSuccessful && openGraph != null) {
                        OpenGraphResult.Success(openGraph)
                    } else {
                        OpenGraphResult.Empty
                    }
                }
    }
}
