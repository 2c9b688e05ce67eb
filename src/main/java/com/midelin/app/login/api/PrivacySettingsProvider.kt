/*
 * Extends GdprSettingsProvider with fetch, synchronous read and stream access to privacy settings,
 * answering both GDPR questions from whatever getPrivacySettings currently returns.
 */
package com.midelin.app.login.api

import com.midelin.app.login.api.privacy.PrivacySettings
import com.midelin.gdpr.GdprSettingsProvider
import io.reactivex.Completable
import io.reactivex.Observable

interface PrivacySettingsProvider : GdprSettingsProvider {
    fun fetchPrivacySettings(): Completable
    fun getPrivacySettings(): PrivacySettings
    fun privacySettingsObservable(): Observable<PrivacySettings>

    override fun shouldOptInByDefault() = getPrivacySettings().trackingOptInByDefault
    override fun showGdprDialog() = getPrivacySettings().showPrivacyDialog
}
