/*
 * Asynchronously loads one article preview for a wiki, article id and image size.
 */
package com.cydanix.discussions.post.tags

import io.reactivex.Single

internal interface ArticlePreviewProvider {

    fun load(
            wikiId: String,
            id: Int,
            imageSize: Int
    ) : Single<ArticlePreviewResult>
}
