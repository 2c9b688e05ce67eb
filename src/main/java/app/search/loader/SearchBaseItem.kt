/*
 * One search hit: the article id, its title, and whether its namespace is a category.
 */
package app.search.loader

data class SearchBaseItem(
    val id: Int,
    val title: String,
    val isCategory: Boolean
)
