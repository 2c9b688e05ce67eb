/*
 * Captures the status bar height from window insets after applyTo installs a listener on the
 * activity's decor view. statusBarHeight stays 0 until insets are dispatched.
 */
package app.core

import android.app.Activity
import android.os.Build
import android.view.WindowInsets

/**
 * Provides status bar insets.
 */
class StatusBarInsets {
    var statusBarHeight: Int = 0
        private set

    fun applyTo(context: Activity) {
        context.window.decorView.setOnApplyWindowInsetsListener { _, insets ->
            statusBarHeight = if (Build.VERSION.SDK_INT < 30) {
                insets.systemWindowInsetTop
            } else {
                insets.getInsets(WindowInsets.Type.statusBars()).top
            }
            insets
        }
    }
}
