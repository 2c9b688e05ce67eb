package discussion.contributions

import app.discussions2.DiscussionContributionMapper
import discussion.threads.DeletedPostsPreferences

class ContributionLoaderFactory(
    private val moshi: so.v_2,
    private val okHttp: qx.z_2,
    private val contributionListMapper: DiscussionContributionMapper,
    private val moderationSettingsProvider: DeletedPostsPreferences,
    private val baseUrl: String
) {

    /**
     * Each loader gets its own service, rooted at the scheme and host taken from url.
     */
    fun createLoader(url: String): ContributionLoader {
        val service = hz.v_2.b_2()
            .c(resolveBaseUrl(url) + "/")
            .b(jz.a_2.f(moshi))
            .a(iz.h_2.d())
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
        val parsedUrl = qx.v_2.l.f(uri)
        return if (parsedUrl != null) {
            parsedUrl.u()
            (if (parsedUrl.j()) "https://" else "http://") + parsedUrl.i()
        } else {
            baseUrl
        }
    }
}
