/*
 * Persists signed-in auth data and general user attributes as JSON strings in preferences, under
 * two keys that default to fixed names. Save methods serialize with their Moshi adapter and put
 * the string. Read methods fetch the string and parse it, returning null both when the key is
 * missing and when parsing fails. clear removes both entries.
 */
package app.session

import com.midelin.authorization.data.UserAuthData
import com.midelin.authorization.data.UserGeneralAttributes
import com.squareup.moshi.JsonAdapter
import app.preferences.PreferencesFacade

class UserDataStore(
    private val adapter: JsonAdapter<UserAuthData>,
    private val attrAdapter: JsonAdapter<UserGeneralAttributes>,
    private val preferencesFacade: PreferencesFacade,
    private val keyToUserAuth: String = "userAuthData",
    private val keyToUserAttr: String = "userAttributesKey"
) {
    fun clear() {
        preferencesFacade.remove(keyToUserAuth)
        preferencesFacade.remove(keyToUserAttr)
    }

    fun readUserAttributes(): UserGeneralAttributes? {
        return preferencesFacade.get(keyToUserAttr)?.let { json ->
            try {
                attrAdapter.fromJson(json)
            } catch (ex: Exception) {
                // A corrupt or incompatible entry reads as absent instead of throwing, so the
                // repository falls back to EmptyUser or to no attributes.
                null
            }
        }
    }

    fun readUserAuth(): UserAuthData? {
        return preferencesFacade.get(keyToUserAuth)?.let { json ->
            try {
                adapter.fromJson(json)
            } catch (ex: Exception) {
                null
            }
        }
    }

    fun saveUserAttributes(userAttributes: UserGeneralAttributes) {
        val srcJson: String = attrAdapter.toJson(userAttributes)
        preferencesFacade.put(srcJson, keyToUserAttr)
    }

    fun saveUserAuth(userAuthData: UserAuthData) {
        val srcJson = adapter.toJson(userAuthData)
        preferencesFacade.put(srcJson, keyToUserAuth)
    }
}
