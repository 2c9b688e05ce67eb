/*
 * Item action for posting: supplies its view id, action id, icon and label, and is enabled unless
 * constructed otherwise.
 */
package com.midelin.app.fab

import com.midelin.app.R

class Post(override val enabled: Boolean = true) : ItemAction() {

    override val viewId: Int = R.id.fam_post
    override val actionId: Int = ACTION_POST
    override val iconResId: Int = R.drawable.ic_post
    override val labelResId: Int = R.string.label_post
}
