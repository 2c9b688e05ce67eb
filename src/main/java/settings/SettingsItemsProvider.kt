/*
 * Builds the ordered list of rows for the settings screen from string resources and stored
 * preferences. Each read of settingsItems creates a fresh list and re-reads the privacy settings,
 * tracking opt-in, theme and dev flag, so the rows reflect the values at that moment. Account and
 * legal actions come first, then the optional privacy rows, a notifications section, the theme
 * row, an optional dev section and a trailing empty item.
 */
package settings

import android.content.res.Resources
import app.di21.DevSettings
import app.list.ListItem
import app.theme2.ThemeStorage
import auth.PrivacyStore
import com.midelin.app.R
import app.settings.items.ApplicationThemeItem
import app.settings.items.EmptyItem
import app.settings.items.HeaderItem
import app.settings.items.SingleActionItem
import app.settings.items.SwitchActionItem
import optin.OptInPreferences

class SettingsItemsProvider(
  private val resources: Resources,
  private val trackingDataPreferences: OptInPreferences,
  private val devOptionsPreferences: DevSettings,
  private val privacySettingsProvider: PrivacyStore,
  private val themePreferences: ThemeStorage,
  private val isDevBuild: Boolean
) {

  val settingsItems: List<ListItem>
    get() {
      val result = mutableListOf<ListItem>()
      result += SingleActionItem(
          resources.getString(R.string.change_password),
          SingleAction.FORGET_PASSWORD
      )

      result += SingleActionItem(
          resources.getString(R.string.feedback),
          SingleAction.FEEDBACK
      )

      result += SingleActionItem(
          resources.getString(R.string.privacy_policy),
          SingleAction.PRIVACY_POLICY
      )

      result += SingleActionItem(
          resources.getString(R.string.terms_of_use),
          SingleAction.TERMS_OF_USE
      )

      // The tracking switch appears only when the privacy settings allow the toggle, and it starts
      // in the current opt-in state.
      if (privacySettingsProvider.getSettings().allowTrackingOptInToggle) {
        result += SwitchActionItem(
            resources.getString(R.string.tracking),
            SwitchItem.TRACKING,
            trackingDataPreferences.isOptedIn()
        )
      }

      if (privacySettingsProvider.getSettings().showDoNotSellInfo) {
        result += SingleActionItem(
            resources.getString(R.string.do_not_sell_my_info),
            SingleAction.DO_NOT_SELL_INFO
        )
      }

      result += HeaderItem(resources.getString(R.string.notifications))

      result += SingleActionItem(
          resources.getString(R.string.do_not_disturb),
          SingleAction.DO_NOT_DISTURB
      )

      // Shows the label of the currently stored theme, not a fixed title.
      result += ApplicationThemeItem(
          resources.getString(themePreferences.theme.labelResource)
      )

      // Dev rows are added only when the isDevBuild flag given at construction is true.
      if (isDevBuild) {
        result += HeaderItem(resources.getString(R.string.dev_options))

        result += SwitchActionItem(
            resources.getString(R.string.dev_services),
            SwitchItem.DEV_OPTIONS,
            devOptionsPreferences.isDev
        )
      }

      // An empty item always closes the list, whatever rows came before it.
      result += EmptyItem()
      return result
    }
}
