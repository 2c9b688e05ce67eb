/*
 * Callbacks for a tab being selected and for being selected again.
 */
package app.tabs

interface TabListener {

    fun onTabSelected(tab: TabType)

    fun onTabReselected(tab: TabType)
}
