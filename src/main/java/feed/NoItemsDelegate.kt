/*
 * Action delegate that matches only items of type NO_ITEMS and presents them as a button with the
 * no-items action text, handing the callback to GenericAction.
 */
package feed

import app.list.ActionType
import app.list.ContentState
import app.list.GenericAction
import app.list.GenericItem
import com.midelin.app.R

class NoItemsDelegate(callback: () -> Unit) : GenericAction(callback) {
    override fun matches(item: GenericItem): Boolean {
        return item.type == ContentState.NO_ITEMS
    }

    override fun getType(): ActionType = ActionType.Button(R.string.no_items_action_text)
}
