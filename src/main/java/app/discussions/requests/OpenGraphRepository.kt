/*
 * Wraps the Open Graph request into an Observable of OpenGraphResult. The call runs on the io
 * scheduler and results arrive on the main scheduler.
 */
package app.discussions.requests

import com.cydanix.discussions.post.creation.helper.OpenGraphResult
import com.midelin.core.scheduler.SchedulerProvider
import social.api.SocialApi
import io.reactivex.Observable

class OpenGraphRepository(
    private val discussionRequestProvider: SocialApi,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * An HTTP error status or an empty body maps to Empty. A network error is not caught here and
     * reaches the subscriber's onError.
     */
    fun fetchOpenGraph(url: String): Observable<OpenGraphResult> {
        return discussionRequestProvider.getOpenGraph(url)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .map {
                val openGraph = it.body()
                // Both a successful status and a non-null body are required for Success.
                return@map if (it.isSuccessful && openGraph != null) {
                    OpenGraphResult.Success(openGraph)
                } else {
                    OpenGraphResult.Empty
                }
            }
    }
}
