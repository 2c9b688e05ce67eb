/*
 * List row whose adapter id is the class name's hash, shared by every instance.
 */
package interests2

import app.list.ListItem

class SingletonItem : ListItem {

	override val adapterId: Int
		get() = SingletonItem::class.java.name.hashCode()
}
