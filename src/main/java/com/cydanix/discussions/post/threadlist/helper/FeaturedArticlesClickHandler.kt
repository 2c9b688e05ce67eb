/*
 * Callbacks for opening a featured item from its raw map, or its attribution link.
 */
package com.cydanix.discussions.post.threadlist.helper

import android.content.Context

interface FeaturedArticlesClickHandler {

    fun openItem(context: Context, raw: Map<String, Any>, sourceUrl: String?)

    fun openAttribution(context: Context, url: String?)
}
