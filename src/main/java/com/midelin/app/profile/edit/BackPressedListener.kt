/*
 * Declares a single callback method for handling a back press.
 */
package com.midelin.app.profile.edit

interface BackPressedListener {

  fun onBackPressed()
}
