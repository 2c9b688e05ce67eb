/*
 * Adds Window helpers for system UI visibility flags and keeping the screen on.
 */
package com.cydanix.commons.extensions

import android.view.View
import android.view.Window
import android.view.WindowManager

fun Window.hideSystemUi(isLandscape: Boolean = false) {
    // Landscape hides the status and navigation bars with sticky immersive mode. Any other
    // orientation only keeps the layout stable, which shows both bars again.
    decorView.systemUiVisibility = if(isLandscape) {
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    } else {
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}

/**
 * Adds the flag and leaves the window's other flags unchanged.
 */
fun Window.keepScreenOn() = addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
