/*
 * Orders tags by how often each title occurs in content, most first.
 */
package app.extensions2

import com.cydanix.discussions.data.tag.ArticleTag

fun List<ArticleTag>.sortTagsByContent(content: String) = sortedByDescending { articleTag ->
    content.split(articleTag.title, ignoreCase = true).size
}
