package app.discussions.requests

import com.cydanix.discussions.post.creation.helper.OpenGraphResult
import scheduling.SchedulerProvider
import social.api.SocialApi
import zs.m_2

class OpenGraphRepository(
    private val discussionRequestProvider: SocialApi,
    private val schedulerProvider: SchedulerProvider,
) {

    fun fetchOpenGraph(url: String): m_2<OpenGraphResult> {
        return discussionRequestProvider.getOpenGraph(url)
            .H0(schedulerProvider.ioScheduler())
            .o0(schedulerProvider.mainScheduler())
            .k0 {
                val openGraph = it.body()
                // A failed response and a successful one with no body both map to Empty, so
                // Success never carries a null OpenGraph.
                return@k0 if (it.isSuccessful && openGraph != null) {
                    OpenGraphResult.Success(openGraph)
                } else {
                    OpenGraphResult.Empty
                }
            }
    }
}
