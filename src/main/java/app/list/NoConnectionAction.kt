/*
 * Makes no-connection items clickable as a whole, with no button, and runs the callback on click.
 */
package app.list

class NoConnectionAction(
    callback: () -> Unit
) : GenericAction(callback) {
    override fun getType() = ActionType.WholeItem

    override fun matches(item: GenericItem) = item.type == ContentState.NO_CONNECTION
}
