/*
 * Holds the dependency graph for the current user session: startSession builds a
 * UserSessionComponent from the user data and sets the tracker's user id, and every accessor after
 * that delegates to the component from the latest call. Accessors must not run before
 * startSession, and starting a new session swaps the graph for all later calls.
 */
package com.midelin.app.login.di

import com.midelin.app.api.MobileFandomService
import com.midelin.app.api.feed.FeedService
import com.midelin.app.api.notification.OnSiteNotificationService
import com.midelin.app.api.profile.ProfileEditService
import com.midelin.app.feed.loader.FeedLoader
import com.midelin.app.following.FollowRequestProvider
import com.midelin.app.interest.api.InterestDetailsStore
import com.midelin.app.interests.InterestState
import com.midelin.app.interests.InterestsWorker
import com.midelin.app.interests.data.InterestStore
import com.midelin.app.interests.data.InterestThemeStore
import com.midelin.app.interests.data.VerticalStore
import com.midelin.app.loader.OnboardingStatusProvider
import com.midelin.app.login.EmptyUser
import com.midelin.app.login.UserAuthData
import com.midelin.app.login.UserData
import com.midelin.app.push.api.MobileAppRegistryService
import com.midelin.app.push.api.NotificationStatsService
import com.midelin.app.wiki.home.domain.CuratedRepository
import com.cydanix.tracker.WikiaTracker
import okhttp3.OkHttpClient

open class UserSessionManager(private val builder: UserSessionComponent.Builder) {

    /**
     * Unset until startSession runs; any accessor called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userSessionComponent: UserSessionComponent

    fun startSession(userData: UserData) {
        // Each call builds a fresh component with a new UserModule and replaces the previous one,
        // so objects fetched earlier came from the old session's component.
        userSessionComponent = builder.userModule(UserModule(userData)).build()

        // Authenticated users are tracked by id and empty users clear it; a UserData of any other
        // type leaves the tracker's id unchanged.
        when (userData) {
            is UserAuthData -> WikiaTracker.setUserId(userData.userId)
            is EmptyUser -> WikiaTracker.setUserId(null)
        }
    }

    /**
     * Open accessors can be overridden by subclasses to return other instances; the ones without
     * open always go to the component.
     */
    open fun feedLoader(): FeedLoader = userSessionComponent.feedLoader()

    fun feedService(): FeedService = userSessionComponent.feedService()

    open fun onboardingStatusProvider(): OnboardingStatusProvider = userSessionComponent.onboardingStatusProvider()

    open fun mobileFandomService(): MobileFandomService = userSessionComponent.mobileFandomService()

    fun mobileAppRegistryService(): MobileAppRegistryService = userSessionComponent.mobileAppRegistryService()

    open fun notificationStatsService(): NotificationStatsService = userSessionComponent.notificationStatsService()

    open fun onSiteNotificationService(): OnSiteNotificationService = userSessionComponent.onSiteNotificationService()

    fun profileEditService(): ProfileEditService = userSessionComponent.profileEditService()

    fun okHttpClient(): OkHttpClient = userSessionComponent.okHttpClient()

    open fun verticalStore(): VerticalStore = userSessionComponent.verticalStore()

    open fun interestStore(): InterestStore = userSessionComponent.interestStore()

    open fun interestState(): InterestState = userSessionComponent.interestState()

    fun interestThemeStore(): InterestThemeStore = userSessionComponent.interestThemeStore()

    open fun interestDetailsStore(): InterestDetailsStore = userSessionComponent.interestDetailsStore()

    fun interestWorker(): InterestsWorker = userSessionComponent.interestWorker()

    fun followRequestProvider(): FollowRequestProvider = userSessionComponent.followRequestProvider()

    open fun curatedRepository(): CuratedRepository = userSessionComponent.curatedRepository()
}
