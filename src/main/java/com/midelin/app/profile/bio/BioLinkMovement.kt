/*
 * Forwards the URL of a clicked URLSpan in a TextView to an optional callback, and returns true
 * even when no callback is set.
 */
package com.midelin.app.profile.bio

import android.text.style.URLSpan
import android.widget.TextView
import com.midelin.gdpr.link.ClickableLinkMovement

class BioLinkMovement : ClickableLinkMovement<URLSpan>(URLSpan::class.java) {

    var callback: ((text: String) -> Unit)? = null

    override fun handleClick(widget: TextView, link: URLSpan): Boolean {
        callback?.invoke(link.url)
        return true
    }
}
