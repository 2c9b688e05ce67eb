/*
 * Loads a user profile, decides whether it belongs to the signed-in user, and pushes the header
 * and two tabs to an attached view. Each user-data emission from the session repository triggers a
 * load on the io scheduler, and its result is handled on main in onProfileResult. The latest
 * profile is cached in profileData and read again when stateEvents receives an event, which
 * re-sends the bio. All subscriptions share one CompositeDisposable.
 */
package app.profile

import app.di17.DiscussionListBuilder
import app.profile.interests2.InterestsListener
import com.midelin.core.scheduler.SchedulerProvider
import app.session.UserSessionRepository
import app.ui.extensions.addTo
import com.midelin.authorization.data.UserAuthData
import com.midelin.authorization.data.UserGeneralAttributes

class ProfileViewModel(
    private val userId: String,
    private val payload: ProfilePayload?,
    private val profileLoader: UserProfileRepository,
    private val loginStateManager: UserSessionRepository,
    private val schedulerProvider: SchedulerProvider,
    private val profileTabTitleProvider: ProfileTabTitles,
    private val profileTabStorage: ProfileTabStorage,
    private val interestFilter: DiscussionListBuilder,
    private val initialTabPosition: Int?,
    private val checker: InterestsListener,
) {

    /**
     * Every view call is null-safe, so results arriving while no view is attached are dropped,
     * apart from profileData.
     */
    var view: ProfileView? = null

    private var profileData: UserProfile? = null

    var isOwnProfile = false
        private set

    /**
     * Any Unit pushed through stateEvents makes the subscriber below re-send the cached username
     * and bio to the view.
     */
    private val stateSubject: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()

    val stateEvents: io.reactivex.Observer<Unit>
        get() = stateSubject

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        subscribeToBio()
    }

    private fun subscribeToBio() {
        stateSubject.subscribe {
            val userProfile = profileData
            // Nothing is sent until a profile has loaded and has a non-null bio.
            if (userProfile?.bio != null) view?.onAttributeEdited(userProfile.username, userProfile.bio)
        }.addTo(disposables)
    }

    private fun onProfileResult(result: UserProfileResult) {
        when (result) {
            is UserProfileResult.Success -> {

                // isOwnProfile was set in loadProfile before this result arrived, so the avatar is
                // stored only for the signed-in user's own profile.
                if (isOwnProfile) {
                    saveUserAttributes(result)
                }
                profileData = result.userProfile
                checker.showInterests(result.userProfile.interests)
                bindProfileHeader(result.userProfile)
                bindTabs(result.userProfile)
            }
            is UserProfileResult.Offline -> {
                // Offline keeps the loading indicator shown, and Failure hides it; neither changes
                // profileData or the tabs.
                view?.setLoading(true)
            }
            is UserProfileResult.Failure -> {
                view?.setLoading(false)
            }
        }
    }

    private fun bindProfileHeader(profile: UserProfile) {
        view?.onProfileEdited(profile.username, profile.bio.orEmpty(), profile.avatarUrl)
    }

    private fun bindTabs(profile: UserProfile) {
        val interestsTabTitle = profileTabTitleProvider.getTabTitle(isOwnProfile)
        val recentActivityDiscussions =
            interestFilter.selectDiscussions(profile.interests, isOwnProfile, payload)
        // The tab order is fixed: Interests at position 0, RecentActivity at position 1.
        val profileSections = listOf(
            ProfileSection.Interests(
                interestsTabTitle,
                isOwnProfile,
                profile.interests
            ),
            ProfileSection.RecentActivity(
                userId,
                profileTabTitleProvider.getRecentActivityTabTitle(),
                isOwnProfile,
                payload,
                recentActivityDiscussions
            )
        )
        // An explicit initial position wins over the stored one: with initialTabPosition 1 and a
        // stored 0, tab 1 is selected. This happens on every successful load.
        val shownItem = initialTabPosition ?: profileTabStorage.getPosition()
        view?.showTabs(profileSections, selectedPosition = shownItem)
    }

    private fun saveUserAttributes(result: UserProfileResult.Success) {
        // Runs only when the profile has an avatar URL; existing attributes keep their other
        // fields and only avatarUrl is replaced.
        result.userProfile.avatarUrl?.let { imageUrl ->
            val attributes = loginStateManager.loadUserAttributes()
            loginStateManager.updateUserAttributes(
                if (attributes != null) attributes.copy(avatarUrl = imageUrl) else UserGeneralAttributes(
                    imageUrl
                )
            )
        }
    }

    fun isCurrentUserProfile(): Boolean = isOwnProfile

    fun loadProfile() {
        loginStateManager
            .getUserDataSubject()
            .flatMapSingle { userData ->
                isOwnProfile = userData is UserAuthData && userData.userId == userId
                if (isOwnProfile) {
                    profileLoader.loadOwnProfile()
                } else {
                    profileLoader.loadUserProfile(userId)
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.main())
            .subscribe { onProfileResult(it) }
            .addTo(disposables)
    }

    fun detach() {
        view = null
        // Clearing also disposes the profile subscription, so loadProfile has to be called again
        // after a new view is attached.
        disposables.clear()
        // The bio subscription from init is made again for the next view.
        subscribeToBio()
    }

    fun saveTabPosition(tabPosition: Int) {
        profileTabStorage.setPosition(tabPosition)
    }

    fun getProfileData(): UserProfile? {
        return profileData
    }

    fun setProfile(profile: UserProfile) {
        profileData = profile
        bindProfileHeader(profile)
    }
}
