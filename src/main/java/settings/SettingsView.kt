package settings

interface SettingsView {
  /**
   * Forgot password flow
   *
   * @param langCode language code
   */
  fun showChangePassword(langCode: String)

  /**
   * Let the user choose the application theme
   */
  fun showThemeChooser()

  /**
   * Show the terms of use
   */
  fun openTermsOfUse()

  /**
   * Open do not sell my info
   */
  fun openDoNotSellInfo()

  /**
   * Called after a theme change so the new night mode takes effect.
   */
  fun recreate()

  /**
   * Show do not disturb.
   */
  fun showDoNotDisturb()

  fun notifyDevOptionsChanged()

  /**
   * Receives the tracking switch's setter. Nothing is applied before this call.
   */
  fun confirmTrackingChange(listener: ((Boolean) -> Unit)?)

  fun openPrivacyPolicy()

  fun openFeedback()

  fun showTrackingDisabledMessage()

  fun confirmSignOut()
}
