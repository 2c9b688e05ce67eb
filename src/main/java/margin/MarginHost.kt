package margin

/**
 * Loading hooks and onStop2 default to no-ops and getMargin to null, so hosts override only what
 * they need. The search bar calls onStart2 when it starts collapsing and onStop2 when it has
 * collapsed.
 */
interface MarginHost {
    fun hideLoading() {}
    fun showLoading() {}
    fun onStart2()
    fun onStop2() {}
    fun getMargin(): Margin? {
        return null
    }
}
