/*
 * Callback reporting that an option in a section was selected or cleared.
 */
package app.discussions.navigation

interface SelectionListener {

    fun onOptionChanged(section: String, selectedId: String, isSelected: Boolean)
}
