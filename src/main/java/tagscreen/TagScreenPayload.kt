/*
 * Article data for the tag screen; articleId must parse as an Int.
 */
package tagscreen

data class TagScreenPayload(val siteId: String,
                            val domain: String,
                            val articleId: String,
                            val articleName: String) : TagScreenParams
