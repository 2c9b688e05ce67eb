/*
 * Pairs a list of language names with the index of the selected one.
 */
package com.midelin.app.interest

data class LanguagesToDisplay(
    val languages: List<String>,
    val selectedIndex: Int
)
