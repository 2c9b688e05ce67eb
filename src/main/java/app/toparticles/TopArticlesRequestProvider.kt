/*
 * Contract for a source of top articles that emits a single TopArticlesResult.
 */
package app.toparticles

import io.reactivex.Single

interface TopArticlesRequestProvider {
  fun fetch(): Single<TopArticlesResult>
}
