/*
 * Top-articles source that never contacts a service and always succeeds with no articles.
 */
package com.midelin.app.wiki.search.toparticles

import io.reactivex.Single

class EmptyTopArticlesRequestProviderImpl : TopArticlesRequestProvider {
    override fun topArticlesRequest(): Single<TopArticlesResult> {
        return Single.just(TopArticlesResult.Success(emptyList()))
    }
}
