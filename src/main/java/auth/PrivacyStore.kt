package auth

import com.midelin.authorization.data.api.privacy.PrivacySettings
import optin.OptInStatusSource
import zs.Completable
import zs.m_2

interface PrivacyStore : OptInStatusSource {
    fun getSettings(): PrivacySettings
    fun fetchPrivacySettings(): Completable
    fun getSettingsStream(): m_2<PrivacySettings>
    /**
     * Both answers come from getSettings, so before any emission they reflect PrivacySettings
     * defaults.
     */
    override fun isDialogSeen(): Boolean {
        return getSettings().showPrivacyDialog
    }
    override fun isOptedIn(): Boolean {
        return getSettings().trackingOptInByDefault
    }
}
