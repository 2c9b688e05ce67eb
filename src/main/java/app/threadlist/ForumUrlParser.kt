package app.threadlist

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class ForumUrlParser {
    
    /**
     * String.replace swaps every occurrence of "wiki", not only one segment; a null at any step
     * yields null.
     */
    fun parseThreadUrl(url: String): String? {
        val siteRegex = url.replace("wiki", "f/t")
        val forumUrl = siteRegex.toHttpUrlOrNull()
        
        return forumUrl?.newBuilder()?.query(null)?.build()?.toString()
    }
}
