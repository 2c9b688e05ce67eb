/*
 * Callbacks a profile screen implements to show its header, tabs, errors and bio details.
 */
package com.midelin.app.profile

interface ProfileView {
    fun displayHeader(username: String, bio: String, avatarUrl: String?)
    fun displayTabs(tabs: List<ProfileTab>, initialPosition: Int)
    fun displayError(isNetworkError: Boolean)
    fun openBioDetails(username: String, bio: String)
}
