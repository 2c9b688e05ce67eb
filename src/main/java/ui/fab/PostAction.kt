/*
 * Describes the post entry of the floating action menu: view id, action id 1, icon and label;
 * enabled by default.
 */
package ui.fab

import com.midelin.app.R

/**
 * Post action in Floating Action Menu
 */
class PostAction(
    override val isEnabled: Boolean = true,
) : FabAction() {
    override val viewId: Int = R.id.fam_post
    override val actionId: Int = 1
    override val iconRes: Int = R.drawable.ic_post
    override val labelRes: Int = R.string.label_post
}
