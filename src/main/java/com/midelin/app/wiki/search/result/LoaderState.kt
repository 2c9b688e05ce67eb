/*
 * Paging states that decide whether WikiResultsLoader.request starts a new load.
 */
package com.midelin.app.wiki.search.result

internal enum class LoaderState {
    IDLE, LOADING, ERROR, ALL_LOADED
}
