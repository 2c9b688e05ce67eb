/*
 * Holds the language names offered to the user and which one is selected.
 */
package app.fandom.selectedinterest

data class LanguagesToDisplay(val languages: List<String>, val selectedIndex: Int)
