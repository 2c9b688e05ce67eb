/*
 * Describes the poll entry of the floating action menu: view id, action id 2, icon and label;
 * enabled by default.
 */
package ui.fab

import com.midelin.app.R

/**
 * Poll action in Floating Action Menu
 */
class PollAction(
    override val isEnabled: Boolean = true,
) : FabAction() {
    override val viewId: Int = R.id.fam_poll
    override val actionId: Int = 2
    override val iconRes: Int = R.drawable.ic_poll
    override val labelRes: Int = R.string.label_poll
}
