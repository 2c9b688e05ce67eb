package app.threadlist

import qx.v_2

class ForumUrlParser {
    
    /**
     * String.replace swaps every occurrence of "wiki", not only one segment; a null at any step
     * yields null.
     */
    fun parseThreadUrl(url: String): String? {
        val siteRegex = url.replace("wiki", "f/t")
        val forumUrl = v_2.l.f(siteRegex)
        
        return forumUrl?.k()?.s(null)?.f()?.toString()
    }
}
