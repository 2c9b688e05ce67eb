/*
 * Returns the activity's ViewModelStore, reading the property afresh on every call rather than
 * capturing it at construction.
 */
package com.midelin.app.webview.original

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}
