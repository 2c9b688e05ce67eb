/*
 * Declares a back-press hook that returns a Boolean for callers to act on.
 */
package com.midelin.app.home

interface FragmentBackPressedCallback {
    fun onBackPressed(): Boolean
}
