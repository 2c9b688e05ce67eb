/*
 * Creates a ContributionLoader whose Retrofit service targets the scheme and host of a given URL.
 * The service uses Moshi for JSON, the RxJava2 call adapter and the shared OkHttp client. Each
 * call builds a fresh Retrofit instance, while the mapper and deleted-posts preferences are handed
 * through unchanged.
 */
package discussion.contributions

import app.discussions2.DiscussionContributionMapper
import discussion.threads.DeletedPostsPreferences
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ContributionLoaderFactory(
    private val moshi: com.squareup.moshi.Moshi,
    private val okHttp: okhttp3.OkHttpClient,
    private val contributionListMapper: DiscussionContributionMapper,
    private val moderationSettingsProvider: DeletedPostsPreferences,
    private val baseUrl: String
) {

    fun createLoader(url: String): ContributionLoader {
        // Retrofit requires a base URL ending in "/", so one is appended after the path is
        // stripped.
        val service = retrofit2.Retrofit.Builder()
            .baseUrl(resolveBaseUrl(url) + "/")
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .client(okHttp)
            .build()
            .create(ContributionService::class.java)

        return ContributionLoader(service, contributionListMapper, moderationSettingsProvider)
    }

    /**
     * Keeps only the scheme and parsedUrl.host. A url that fails to parse falls back to the
     * configured baseUrl.
     */
    private fun resolveBaseUrl(uri: String): String {
        val parsedUrl = uri.toHttpUrlOrNull()
        // Only the host is kept, so a non-default port or any path in the given URL is dropped.
        // toHttpUrlOrNull parses only http and https, so any other scheme falls back to baseUrl.
        return if (parsedUrl != null) {
            parsedUrl.scheme
            (if (parsedUrl.isHttps) "https://" else "http://") + parsedUrl.host
        } else {
            baseUrl
        }
    }
}
