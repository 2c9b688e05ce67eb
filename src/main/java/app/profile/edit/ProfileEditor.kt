/*
 * Keeps a cached profile for one user and turns edits into uploads. loadProfile reloads the
 * profile when forced or not yet cached, storing each successful result and copying its avatar URL
 * into the session's user attributes. saveChanges runs the bio and avatar uploads side by side. It
 * maps each repository result to an event, writes successful edits back into the cache, and then
 * merges the events into one outcome. A failure ranks above an offline update, which ranks above
 * closing.
 */
package app.profile.edit

import app.profile.AttrEdit
import app.profile.ProfileEditRepository
import app.profile.ProfileEditResult
import app.profile.UserProfile
import app.profile.UserProfileRepository
import app.profile.UserProfileResult
import app.session.UserSessionRepository
import com.midelin.authorization.data.UserGeneralAttributes
import io.reactivex.Observable
import io.reactivex.Single

class ProfileEditor(
        private val userId: String,
        private var userProfile: UserProfile?,
        private val profileLoader: UserProfileRepository,
        private val profileEditor: ProfileEditRepository,
        private val loginStateManager: UserSessionRepository) {

    fun getProfile(): UserProfile? = userProfile

    fun hasAvatar(profile: EditableUserProfile): Boolean = profile.avatar != null

    fun hasBioChanged(profile: EditableUserProfile): Boolean {
        // Null and empty are treated alike, so a null edited bio against a cached "" is no change.
        // A missing cached profile also compares as "".
        return (profile.bio ?: "") != (userProfile?.bio ?: "")
    }

    fun hasChanges(profile: EditableUserProfile): Boolean {
        // Any chosen avatar file counts as a change; it is never compared with the current avatar
        // URL.
        return hasBioChanged(profile) || hasAvatar(profile)
    }

    fun loadProfile(force: Boolean): Observable<UserProfileResult> {
        // On this path a new load runs for every emission of the session's user-data subject, so
        // the returned Observable can emit many times.
        return if (force || userProfile == null) {
            loginStateManager
                    .getUserDataSubject()
                    .flatMapSingle { profileLoader.loadOwnProfile() }
                    .doOnNext { profileResult ->
                        if (profileResult is UserProfileResult.Success) {
                            // The cache is updated before subscribers receive the result, so later
                            // bio comparisons use the freshly loaded profile.
                            userProfile = profileResult.userProfile
                            saveAvatarFromResult(profileResult)
                        }
                    }
        } else {
            // This branch is reached only when userProfile was non-null at the check above.
            Observable.just(UserProfileResult.Success(userProfile!!))
        }
    }

    /**
     * toList waits until both uploads complete. If either Single errors, the whole result errors
     * instead of yielding Failed.
     */
    fun saveChanges(profile: EditableUserProfile): Single<ProfileEditEvent> = Observable
            .merge(uploadBio(profile).toObservable(), uploadAvatar(profile).toObservable())
            .toList()
            .map(::combineResults)

    private fun uploadBio(profile: EditableUserProfile): Single<ProfileEditEvent> {
        return if (!hasBioChanged(profile)) {
            Single.just(NoChange)
        } else {
            profileEditor
                    .updateBio(userId, profile.bio ?: "")
                    .map(::handleEvent)
        }
    }

    private fun uploadAvatar(profile: EditableUserProfile): Single<ProfileEditEvent> {
        // An upload happens only when an avatar file was picked; otherwise the result is NoChange.
        return profile.avatar?.let {
            profileEditor.uploadAvatar(userId, it)
                    .map(::handleEvent)
        } ?: Single.just(NoChange)
    }

    /**
     * Success applies the returned edit to the cache and gives CloseEvent. Offline gives Updated,
     * and any other result gives Failed.
     */
    private fun handleEvent(result: ProfileEditResult): ProfileEditEvent = when (result) {
        is ProfileEditResult.Success -> {
            applyEdit(result.attEdit)
            CloseEvent
        }
        is ProfileEditResult.Offline -> Updated
        else -> Failed
    }


    private fun applyEdit(edit: AttrEdit) {
        // Attribute names other than "bio" and "avatar" are ignored. The copy does nothing while
        // no profile is cached.
        when (edit.name) {
            "bio" -> userProfile = userProfile?.copy(bio = edit.value)
            "avatar" -> {
                userProfile = userProfile?.copy(avatarUrl = edit.value)
                // A new avatar URL is also saved in the session attributes, not only in the cached
                // profile.
                saveAvatarUrl(edit.value)
            }
        }
    }

    private fun saveAvatarFromResult(profileResult: UserProfileResult.Success) {
        val avatarUrl = profileResult.userProfile.avatarUrl
        if(avatarUrl != null) {
            saveAvatarUrl(avatarUrl)
        }
    }

    private fun saveAvatarUrl(url: String) {
        val userAttributes = loginStateManager.loadUserAttributes()
        // When no attributes are stored yet, a fresh set is built from the URL alone.
        val updatedUserAttributes = userAttributes?.copy(avatarUrl = url) ?: UserGeneralAttributes(url)
        loginStateManager.updateUserAttributes(updatedUserAttributes)
    }

    private fun combineResults(results: List<ProfileEditEvent>): ProfileEditEvent {
        return when {
            // Examples: [CloseEvent, Failed] gives Failed, [NoChange, Updated] gives Updated, and
            // [NoChange, NoChange] gives CloseEvent.
            results.count { it === Failed } > 0 -> Failed
            results.count { it === Updated } > 0 -> Updated
            else -> CloseEvent
        }
    }
}
