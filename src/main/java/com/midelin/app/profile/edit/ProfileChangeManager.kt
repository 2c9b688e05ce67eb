/*
 * Caches the current user's profile and uploads bio and avatar edits for that user. loadProfile
 * returns the cached profile unless forced. Otherwise it reloads the profile on each login-state
 * emission, and on success it refreshes the cache and the stored avatar URL. saveChanges runs the
 * bio and avatar uploads together and folds their outcomes into one result. Each successful edit
 * patches the cached profile, so later change checks compare against the saved values.
 */
package com.midelin.app.profile.edit

import com.midelin.app.login.UserAttributes
import com.midelin.app.login.manager.LoginStateManager
import app.profile.AttrEdit
import com.midelin.app.profile.ProfileEditResult
import com.midelin.app.profile.ProfileEditor
import com.midelin.app.profile.ProfileLoader
import com.midelin.app.profile.UserProfile
import com.midelin.app.profile.UserProfileResult
import io.reactivex.Observable
import io.reactivex.Single

class ProfileChangeManager(
  private val userId: String,
  initialProfile: UserProfile?,
  private val profileLoader: ProfileLoader,
  private val profileEditor: ProfileEditor,
  private val loginStateManager: LoginStateManager
) {

  /**
   * The cached profile is replaced by successful loads and patched by successful edits, which is
   * what bioChanged compares against.
   */
  private var userProfile: UserProfile? = initialProfile

  fun getSavedProfile(): UserProfile? = userProfile

  fun loadProfile(force: Boolean = false): Observable<UserProfileResult> {
    return when {
      !force && userProfile != null -> {
        Observable.just(UserProfileResult.Success(userProfile!!))
      }
      else -> {
        // Loads the profile once for each login-state emission, and the emitted state value itself
        // is not used.
        loginStateManager.userStateObserver().flatMapSingle { state ->
          profileLoader.getCurrentUserProfile()
        }.doOnNext {
          // Failed results pass through to the caller unchanged and leave the cache as it was.
          if (it is UserProfileResult.Success) {
            userProfile = it.userProfile
            storeAvatarUrl(it)
          }
        }
      }
    }
  }

  private fun storeAvatarUrl(it: UserProfileResult.Success) {
    it.userProfile.avatarUrl?.let { storeAvatarUrl(it) }
  }

  private fun storeAvatarUrl(avatarUrl: String) {
    val userAttributes = loginStateManager.getUserAttributes()
    // Keeps the other stored attributes and replaces only the avatar URL, or creates new
    // attributes if none are stored.
    val newAttributes = userAttributes?.copy(avatarUrl = avatarUrl)
      ?: UserAttributes(avatarUrl = avatarUrl)
    loginStateManager.storeUserAttributes(newAttributes)
  }

  fun saveChanges(profile: EditableUserProfile): Single<SaveResult> {
    // merge starts both uploads and toList waits for both to finish, so a bio NoChange plus an
    // avatar NetworkError yields NetworkError.
    return Observable.merge(
      uploadBioSingle(profile).toObservable(),
      uploadAvatarSingle(profile).toObservable()
    ).toList()
      .map { mapResult(it) }
  }

  private fun mapResult(results: List<SaveResult>): SaveResult {
    val errors = results.filter { it is Error }.size
    val networkErrors = results.filter { it is NetworkError }.size

    // Error outranks NetworkError, and a list holding only NoChange and Success results maps to
    // Success.
    return when {
      errors > 0 -> Error
      networkErrors > 0 -> NetworkError
      else -> Success
    }
  }

  private fun mapResult(result: ProfileEditResult): SaveResult {
    return when (result) {
      is ProfileEditResult.Success -> {
        // The cache is patched during mapping, before the merged result reaches the caller.
        assignAttribute(result.attEdit)
        Success
      }
      is ProfileEditResult.NetworkError -> NetworkError
      is ProfileEditResult.NoChange -> NoChange
      is ProfileEditResult.Error -> Error
      else -> Error
    }
  }

  private fun assignAttribute(result: AttrEdit) {
    // Only the names bio and avatar are applied, and if no profile is cached, userProfile stays
    // null.
    if (result.name == "bio") {
      userProfile = userProfile?.copy(bio = result.value)
    } else if (result.name == "avatar") {
      userProfile = userProfile?.copy(avatarUrl = result.value)
      storeAvatarUrl(result.value)
    }
  }

  private fun uploadBioSingle(profile: EditableUserProfile): Single<SaveResult> {
    return when {
      bioChanged(profile) -> {
        // A cleared bio is sent as an empty string.
        profileEditor.setProfileBio(userId, profile.bio ?: "")
            .map { mapResult(it) }
      }
      else -> {
        Single.just(NoChange)
      }
    }
  }

  private fun uploadAvatarSingle(profile: EditableUserProfile): Single<SaveResult> {
    return when {
      avatarChanged(profile) && profile.avatar != null -> {
        profileEditor.setProfileAvatar(userId, profile.avatar)
            .map { mapResult(it) }
      }
      else -> Single.just(NoChange)
    }
  }

  fun avatarChanged(profile: EditableUserProfile): Boolean {
    // Any selected avatar counts as a change, with no comparison against the current avatar URL.
    return profile.avatar != null
  }

  fun bioChanged(profile: EditableUserProfile): Boolean {
    // Null and empty bios compare equal, so a null edit against an empty saved bio is not a
    // change.
    return (profile.bio ?: "") != (userProfile?.bio ?: "")
  }

  fun hasUnsavedChanges(profile: EditableUserProfile): Boolean {
    return bioChanged(profile) || avatarChanged(profile)
  }
}
