package app.threadlist

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ForumUrlParser {
    
    /**
     * Only the first path segment that is exactly "wiki" is swapped; host and other segments stay.
     * A null at any step yields null.
     */
    fun parseThreadUrl(url: String): String? {
        val siteRegex = url.replaceFirst(Regex("(?<=[^/]/)wiki(?=[/?#]|$)"), "f/t")
        val forumUrl = siteRegex.toHttpUrlOrNull()
        
        return forumUrl?.newBuilder()?.query(null)?.build()?.toString()
    }
}
