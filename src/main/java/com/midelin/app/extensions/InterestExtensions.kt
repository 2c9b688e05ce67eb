/*
 * Returns the first interest that holds any topic with a matching slug, or null if none does.
 */
package com.midelin.app.extensions

import com.midelin.app.interests.data.Interest

fun List<Interest>.findBySlug(slug: String): Interest? =
    this.find { it.topics.any { topic -> topic.slug == slug } }
