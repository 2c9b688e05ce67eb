/*
 * Drives the profile screen. loadProfile follows login-state changes and picks the own-profile or
 * other-user request. On the main thread it then shows header and tabs, or an error, on the
 * attached view. The last loaded profile is kept in userProfile and feeds bio taps, profile() and
 * header updates. Every view call is null-safe, so results with no view attached only change
 * state. onDestroyView drops the load subscription, so loadProfile must be called again for a
 * newly attached view.
 */
package com.midelin.app.profile

import com.midelin.app.login.UserAttributes
import com.midelin.app.login.UserAuthData
import com.midelin.app.login.manager.LoginStateManager
import com.midelin.app.profile.activity.DiscussionInterestsFilter
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.addTo
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class ProfilePresenter(
    private val userId: String,
    private val payload: ProfilePayload?,
    private val profileLoader: ProfileLoader,
    private val loginStateManager: LoginStateManager,
    private val schedulerProvider: SchedulerProvider,
    private val profileTabTitleProvider: ProfileTabTitleProvider,
    private val profileTabStorage: ProfileTabStorage,
    private val interestFilter: DiscussionInterestsFilter,
    private val initialTabPosition: Int? = null
) {

    /**
     * This is set inside the load stream before each request. It stays false until the first
     * login-state emission, so both button-visibility checks return false before then.
     */
    private var isCurrentUserProfile: Boolean = false

    private var userProfile: UserProfile? = null

    var view: ProfileView? = null

    private val openBioSubject: PublishSubject<Unit> = PublishSubject.create()

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Bio taps do nothing until a profile with a non-null bio is held. This subscription is
     * recreated whenever onDestroyView clears it.
     */
    init {
        subscribeToBio()
    }

    private fun subscribeToBio() {
        // No scheduler is applied, so the tap handler runs on whichever thread pushes into
        // openBioObserver().
        openBioSubject.subscribe {
            val profile = userProfile
            if (profile?.bio != null) {
                view?.openBioDetails(profile.username, profile.bio)
            }
        }.addTo(compositeDisposable)
    }

    fun isSettingsButtonVisible(): Boolean = isCurrentUserProfile

    fun isEditButtonVisible(): Boolean = isCurrentUserProfile

    fun saveTab(position: Int) {
        profileTabStorage.savePosition(position)
    }

    /**
     * This replaces the held profile and redraws only the header. Tabs are not rebuilt, so
     * interest changes in the new profile reach the tabs only on the next load.
     */
    fun updateProfileHeader(profile: UserProfile) {
        this.userProfile = profile
        presentHeader(profile)
    }

    //region Model
    fun loadProfile() {
        loginStateManager.userStateObserver()
            .flatMapSingle {
                // The profile counts as the user's own only when the state is UserAuthData with
                // the same userId. Any other state, including being logged out, loads it as
                // another user's profile.
                val isCurrent = it is UserAuthData && it.userId == userId
                isCurrentUserProfile = isCurrent

                if (isCurrent) {
                    profileLoader.getCurrentUserProfile()
                } else {
                    profileLoader.getUserProfile(userId)
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe {
                handleProfileResult(it)
            }
            .addTo(compositeDisposable)
    }

    private fun handleProfileResult(it: UserProfileResult) {
        if (it is UserProfileResult.Success) {
            // Only the user's own avatar is stored, so viewing someone else never overwrites the
            // logged-in user's attributes.
            if (isCurrentUserProfile) {
                storeAvatarUrl(it)
            }

            userProfile = it.userProfile

            presentHeader(it.userProfile)

            presentTabs(it.userProfile)
        } else if (it is UserProfileResult.NetworkError) {
            view?.displayError(true)
        } else if (it is UserProfileResult.Error) {
            view?.displayError(false)
        }
    }

    private fun storeAvatarUrl(it: UserProfileResult.Success) {
        // A null avatar URL stores nothing. Otherwise the existing attributes are copied with the
        // new URL. If none exist, new attributes holding only the URL are created.
        it.userProfile.avatarUrl?.let { avatarUrl ->
            val userAttributes = loginStateManager.getUserAttributes()?.copy(avatarUrl = avatarUrl)
                ?: UserAttributes(avatarUrl = avatarUrl)
            loginStateManager.storeUserAttributes(userAttributes)
        }
    }

    // endregion Model

    //region View
    private fun presentHeader(userProfile: UserProfile) {
        view?.displayHeader(userProfile.username, userProfile.bio, userProfile.avatarUrl)
    }

    private fun presentTabs(userProfile: UserProfile) {
        val interestsTabTitle = profileTabTitleProvider.interestsTitle(isCurrentUserProfile)
        val activityTabTitle = profileTabTitleProvider.recentActivityTitle()
        // The discussions shown in the activity tab depend on the interests, ownership and payload
        // together. So they are recomputed on every successful load.
        val discussions = interestFilter.filteredDiscussions(
            userProfile.interests,
            isCurrentUserProfile,
            payload
        )

        val tabs = listOf(
            ProfileTab.Interests(interestsTabTitle, isCurrentUserProfile, userProfile.interests),
            ProfileTab.RecentActivity(userId, activityTabTitle, isCurrentUserProfile, payload, discussions)
        )

        // An explicit initial position wins over the stored one. Positions index the list above,
        // so initialTabPosition 1 opens RecentActivity even when storage holds 0.
        val tabPosition = initialTabPosition ?: profileTabStorage.getSavedPosition()
        view?.displayTabs(tabs, tabPosition)
    }

    // endregion View

    fun openBioObserver(): Observer<Unit> = openBioSubject

    fun profile(): UserProfile? = userProfile

    fun onDestroyView() {
        view = null
        // clear() leaves the composite reusable for later loadProfile calls; the bio
        // subscription is recreated right after.
        compositeDisposable.clear()
        subscribeToBio()
    }
}
