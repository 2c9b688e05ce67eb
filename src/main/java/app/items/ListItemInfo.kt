/*
 * Describes one list entry by its position, title and page reference.
 */
package app.items

interface ListItemInfo {
    val position: Int
    val title: String
    val pageRef: SuggestionType
}
