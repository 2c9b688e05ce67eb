/*
 * Builds Namespaces from nullable id lists, given directly or taken from a WikiDTO, always
 * appending fixed defaults.
 */
package com.midelin.app.interest.api

import com.midelin.app.api.interests.WikiDTO
import javax.inject.Inject

class NamespaceMapper @Inject constructor() {
    /**
     * Null counts as empty, so articles [4] become [4, 0]; duplicates are kept.
     */
    fun map(articleNamespaces: List<Int>?, categoryNamespaces: List<Int>?) = Namespaces(
        articles = (articleNamespaces ?: emptyList()) + defaultArticles,
        categories = (categoryNamespaces ?: emptyList()) + defaultCategories,
    )

    fun map(wikiDTO: WikiDTO) = map(wikiDTO.articleNamespaces, wikiDTO.categoryNamespaces)

    private companion object {
        val defaultArticles = listOf(0)
        val defaultCategories = listOf(14)
    }
}
