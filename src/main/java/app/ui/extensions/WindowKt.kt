/*
 * Window flags: setLightStatusBar assigns the decor's visibility flags outright. True gives
 * immersive sticky fullscreen with both bars hidden; false keeps only LAYOUT_STABLE.
 */
package app.ui.extensions

import android.view.View
import android.view.Window
import android.view.WindowManager

fun Window.setLightStatusBar(isLight: Boolean) {
  decorView.systemUiVisibility = if (isLight) {
    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
  } else {
    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
  }
}

fun Window.keepScreenOn() {
  addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}
