/*
 * Source of raw featured item maps, optionally scoped to a topic slug.
 */
package com.cydanix.discussions.post.threadlist.interrupt.featured.domain

import io.reactivex.Single

interface DiscussionFeaturedProvider {
    fun provideDiscussionFeatured(topicSlug: String?): Single<List<Map<String, Any>>>
}
