/*
 * Screen-side contract that the presenter drives for navigation, dialogs and restarts. The
 * tracking confirmation call receives the switch setter, so the view can set the switch once the
 * user answers.
 */
package com.midelin.app.settings

interface SettingsView {
    fun openLoginLanding()
    fun openForgetPassword(langCode: String)
    fun openFeedback()
    fun openPrivacyPolicy()
    fun openTermsOfUse()
    fun openNotificationsSettings()
    fun displaySignOutDialog()
    fun openApplicationThemeDialog()
    fun restartApp()
    fun restartActivities()
    fun displayTrackingResetDialog()
    fun displayTrackingConfirmationDialog(checkedSetter: (Boolean) -> Unit)
    fun openDoNotSellInfo()
}
