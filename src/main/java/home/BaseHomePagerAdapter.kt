/*
 * Base home pager that gives page 0 separate stable ids for the logged-in and logged-out states,
 * so switching state makes the pager rebuild that page.
 */
package home

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseHomePagerAdapter(fragment: FragmentActivity) :
    FragmentStateAdapter(fragment) {

    companion object {
        private const val YOUR_FANDOMS_LOGGED_IN = 101L
        private const val YOUR_FANDOMS_LOGGED_OUT = 102L
    }

    private var loggedIn: Boolean = true

    fun isLoggedIn() = loggedIn

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn = loggedIn
    }

    override fun getItemId(position: Int): Long {
        return when (position) {
            0 -> if (loggedIn) {
                YOUR_FANDOMS_LOGGED_IN
            } else {
                YOUR_FANDOMS_LOGGED_OUT
            }
            else -> super.getItemId(position)
        }
    }

    /**
     * Other positions keep default ids equal to their position, all below 101. After
     * setLoggedIn(false), 101 is no longer contained, so the old page 0 fragment is discarded.
     */
    override fun containsItem(itemId: Long) = when {
        loggedIn -> itemId == YOUR_FANDOMS_LOGGED_IN
        else -> itemId == YOUR_FANDOMS_LOGGED_OUT
    } || super.containsItem(itemId)

    abstract fun notifyPageSelected(position: Int)
}
