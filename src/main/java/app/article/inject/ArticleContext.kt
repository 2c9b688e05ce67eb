package app.article.inject

import app.article.ArticleData
import app.article.events.ArticleEventListener

// Holds the per-activity values that the article scope definitions read from.
class ArticleContext {
    /**
     * Must be assigned before any scoped definition reading it is first resolved, or access
     * throws.
     */
    lateinit var articleData: ArticleData
    lateinit var tracker: ArticleEventListener
}
