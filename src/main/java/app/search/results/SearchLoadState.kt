/*
 * Paging states; a request starts only from IDLE, or from ERROR when recovering.
 */
package app.search.results

enum class SearchLoadState {
    IDLE,
    LOADING,
    ERROR,
    ALL_LOADED
}
