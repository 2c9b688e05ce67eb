package com.midelin.app.wiki.search.toparticles

import io.reactivex.Single

/**
 * Abstracts fetching the top articles as a success or error result.
 */
interface TopArticlesRequestProvider {
    fun topArticlesRequest(): Single<TopArticlesResult>
}
