/*
 * Names the two article analytics events and their event-name strings.
 */
package app.analytics3

enum class ArticleEvent(val eventName: String) {

    RELATED_POST("wiki_article_related_post"),
    SHARE("wiki_article_share"),
}
