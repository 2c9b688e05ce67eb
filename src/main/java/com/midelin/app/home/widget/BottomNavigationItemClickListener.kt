/*
 * Callback separating a newly selected bottom navigation tab from a reselected one.
 */
package com.midelin.app.home.widget

interface BottomNavigationItemClickListener {

    fun onItemReselected(item: BottomNavigationItem)

    fun onItemSelected(item: BottomNavigationItem)
}
