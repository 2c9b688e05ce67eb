/*
 * Poll menu action, enabled by default, with its own view id, icon and label.
 */
package com.midelin.app.fab

import com.midelin.app.R

class Poll(override val enabled: Boolean = true) : ItemAction() {
    override val viewId = R.id.fam_poll
    override val actionId = ACTION_POLL
    override val iconResId = R.drawable.ic_poll
    override val labelResId = R.string.label_poll
}
