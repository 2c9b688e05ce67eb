/*
 * Builds the ordered list of rows for the settings screen from string resources and the current
 * preference values. Four fixed actions come first, then rows gated by the privacy settings, then
 * a notifications header with do-not-disturb, then the theme row. Dev options follow only in dev
 * builds, and sign-out comes last. Each call reads the preferences afresh, so the result is a
 * snapshot, and callers must call again to see later changes.
 */
package com.midelin.app.settings

import android.content.res.Resources
import com.midelin.app.R
import com.midelin.app.api.DevOptionsPreferences
import com.midelin.app.login.api.PrivacySettingsProvider
import com.midelin.app.settings.data.ApplicationThemeItem
import com.midelin.app.settings.data.HeaderItem
import com.midelin.app.settings.data.SignOutActionItem
import com.midelin.app.settings.data.SingleActionItem
import com.midelin.app.settings.data.SwitchActionItem
import com.midelin.app.settings.domain.ApplicationThemePreferences
import com.midelin.gdpr.TrackingDataPreferences
import com.cydanix.commons.recycler.adapter.AdapterItem

class SettingsItemsProvider(
    private val resources: Resources,
    private val trackingDataPreferences: TrackingDataPreferences,
    private val devOptionsPreferences: DevOptionsPreferences,
    private val privacySettingsProvider: PrivacySettingsProvider,
    private val themePreferences: ApplicationThemePreferences,
    private val isDevBuild: Boolean
) {

    fun getItems(): List<AdapterItem> {
        val items = mutableListOf<AdapterItem>(
            SingleActionItem(
                title = resources.getString(R.string.change_password),
                singleAction = SingleAction.FORGET_PASSWORD
            ),
            SingleActionItem(
                title = resources.getString(R.string.feedback),
                singleAction = SingleAction.FEEDBACK
            ),
            SingleActionItem(
                title = resources.getString(R.string.privacy_policy),
                singleAction = SingleAction.PRIVACY_POLICY
            ),
            SingleActionItem(
                title = resources.getString(R.string.terms_of_use),
                singleAction = SingleAction.TERMS_OF_USE
            )
        )

        // The tracking switch appears only when the privacy settings allow the opt-in toggle, and
        // it starts in the state the preferences hold now.
        if (privacySettingsProvider.privacySettings.allowTrackingOptInToggle) {
            items.add(SwitchActionItem(
                title = resources.getString(R.string.tracking),
                switchActionType = SwitchActionType.TRACKING,
                isChecked = trackingDataPreferences.isUserOptIn()
            ))
        }

        if (privacySettingsProvider.privacySettings.showDoNotSellInfo) {
            items.add(
                SingleActionItem(
                    title = resources.getString(R.string.do_not_sell_my_info),
                    singleAction = SingleAction.DO_NOT_SELL_INFO
                )
            )
        }

        // No other header comes before this one, so the four fixed actions and the privacy rows
        // sit above any header.
        items.add(HeaderItem(
            label = resources.getString(R.string.notifications)
        ))
        items.add(
            SingleActionItem(
                title = resources.getString(R.string.do_not_disturb),
                singleAction = SingleAction.DO_NOT_DISTURB
            )
        )
        // The label names the stored theme as of this call, so a later theme change is not
        // reflected until the items are rebuilt.
        items.add(
            ApplicationThemeItem(
                label = resources.getString(themePreferences.applicationTheme.labelResource)
            )
        )

        // Dev options form their own section under a header; the switch shows whether the dev
        // provider is currently set.
        if (isDevBuild) {
            items.add(HeaderItem(label = resources.getString(R.string.dev_options)))
            items.add(
                SwitchActionItem(
                    title = resources.getString(R.string.dev_services),
                    switchActionType = SwitchActionType.DEV_OPTIONS,
                    isChecked = devOptionsPreferences.isProviderDev()
                )
            )
        }

        // Sign-out is appended last whatever flags are set, so it always ends the list.
        items.add(SignOutActionItem())

        return items
    }
}
