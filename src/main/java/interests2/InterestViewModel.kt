/*
 * Interest row whose adapter id is the hash of all four fields.
 */
package interests2

import app.list.ListItem

data class InterestViewModel(
	val id: String,
	val name: String,
	val color: Int,
	val imageUrl: String
) : ListItem {
	override val adapterId: Int
		get() = hashCode()
}
