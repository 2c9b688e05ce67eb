/*
 * Immutable data for one wiki: identity, description, language, feature flags, stats and
 * namespaces, fulfilling Wiki through constructor properties.
 */
package com.midelin.app.interest.api

data class InterestWiki(
    override val wikiId: String,
    override val url: String,
    override val description: String,
    override val language: String,
    override val hasDiscussions: Boolean,
    override val stats: Stats,
    override val namespaces: Namespaces,
    override val hasQuizzes: Boolean
) : Wiki
