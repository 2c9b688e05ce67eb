/*
 * Wraps the adapter as a function, so an item stream can pass each list straight to setItems.
 */
package com.midelin.app.settings

import app.list.CategoryListAdapter
import app.list.ListItem

class SettingsAdapterBinder(private val settingsAdapter: CategoryListAdapter) : Function1<List<ListItem>, Unit> {
    override fun invoke(items: List<ListItem>) {
        settingsAdapter.setItems(items)
    }
}
