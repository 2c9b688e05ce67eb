/*
 * Placeholder row whose adapter id is its data-class hash, derived from index.
 */
package interests2

import app.list.ListItem

data class InterestPlaceholderItem(val index: Int) : ListItem {
	override val adapterId: Int
		get() = hashCode()
}
