package margin

/**
 * Loading hooks default to no-ops and getMargin to null, so hosts override only what they need.
 */
interface MarginHost {
    fun hideLoading() {}
    fun showLoading() {}
    fun onStart()
    fun onStop()
    fun getMargin(): Margin? {
        return null
    }
}
