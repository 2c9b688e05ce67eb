package discussion.contributions

import app.discussions2.DiscussionContributionMapper
import discussion.threads.DeletedPostsPreferences
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ContributionLoaderFactory(
    private val moshi: so.v_2,
    private val okHttp: okhttp3.OkHttpClient,
    private val contributionListMapper: DiscussionContributionMapper,
    private val moderationSettingsProvider: DeletedPostsPreferences,
    private val baseUrl: String
) {

    /**
     * Each loader gets its own service, rooted at the scheme and host taken from url.
     */
    fun createLoader(url: String): ContributionLoader {
        val service = retrofit2.Retrofit.Builder()
            .c(resolveBaseUrl(url) + "/")
            .b(jz.a_2.f(moshi))
            .a(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .g(okHttp)
            .e()
            .b(ContributionService::class.java)

        return ContributionLoader(service, contributionListMapper, moderationSettingsProvider)
    }

    /**
     * Keeps only the scheme and parsedUrl.i(). A url that fails to parse falls back to the
     * configured baseUrl.
     */
    private fun resolveBaseUrl(uri: String): String {
        val parsedUrl = uri.toHttpUrlOrNull()
        return if (parsedUrl != null) {
            parsedUrl.u()
            (if (parsedUrl.j()) "https://" else "http://") + parsedUrl.i()
        } else {
            baseUrl
        }
    }
}
