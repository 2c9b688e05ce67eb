/*
 * Sets the refresh spinner's circle to the app's secondary background and its arrow to the accent
 * color.
 */
package com.midelin.app.extensions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.midelin.app.R

fun SwipeRefreshLayout.setUpColorSchemeResources() {
    setProgressBackgroundColorSchemeResource(R.color.background_secondary)
    setColorSchemeResources(R.color.colorAccent)
}
