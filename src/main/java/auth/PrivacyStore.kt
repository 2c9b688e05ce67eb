/*
 * Exposes privacy settings as a snapshot, a refresh and a stream, and answers both opt-in status
 * queries from the current snapshot, so implementers supply only those three.
 */
package auth

import com.midelin.authorization.data.api.privacy.PrivacySettings
import optin.OptInStatusSource
import io.reactivex.Completable
import io.reactivex.Observable

interface PrivacyStore : OptInStatusSource {
    fun getSettings(): PrivacySettings
    fun fetchPrivacySettings(): Completable
    fun getSettingsStream(): Observable<PrivacySettings>
    override fun isDialogSeen(): Boolean {
        return getSettings().showPrivacyDialog
    }
    override fun isOptedIn(): Boolean {
        return getSettings().trackingOptInByDefault
    }
}
