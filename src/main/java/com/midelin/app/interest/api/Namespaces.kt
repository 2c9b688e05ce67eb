/*
 * Serializable article and category namespace id lists with membership checks and a deduplicated
 * joined form.
 */
package com.midelin.app.interest.api

import java.io.Serializable

data class Namespaces(
    val articles: List<Int>,
    val categories: List<Int>
) : Serializable {

    /**
     * Order of first appearance is kept, so [0, 4] and [14, 0] give "0,4,14".
     */
    fun joinToString() =
        (articles + categories).toSet().joinToString(",")

    fun isCategory(namespace: Int) =
        namespace in categories

    fun isArticle(namespace: Int) =
        namespace in articles

    companion object {
        fun default() = Namespaces(listOf(0), listOf(14))
        fun articleOnly() = Namespaces(listOf(0), emptyList())
    }
}
