package ui.fab

/**
 * An item of the fan menu: the view id, icon and label it shows, and the action id it reports
 * when clicked.
 */
abstract class FabAction {
    abstract val isEnabled: Boolean
    abstract val viewId: Int
    abstract val actionId: Int
    abstract val iconRes: Int
    abstract val labelRes: Int
}
