/*
 * Declares one refresh request that takes a forceTracking flag and an onRefresh callback.
 */
package discussion.contributions

interface ContributionRefreshListener {
    fun requestRefresh(forceTracking: Boolean, onRefresh: (Unit) -> Unit)
}
