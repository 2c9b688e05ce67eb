/*
 * Serializable wiki contract; its Stats and Namespaces members are themselves Serializable, so
 * implementations serialize whole.
 */
package com.midelin.app.interest.api

import java.io.Serializable

interface Wiki : Serializable {
    val wikiId: String
    val url: String
    val description: String
    val language: String
    val hasDiscussions: Boolean
    val stats: Stats
    val namespaces: Namespaces
    val hasQuizzes: Boolean
}
