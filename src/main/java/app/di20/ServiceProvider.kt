package app.di20

import app.curated.CuratedRepository
import app.di.FandomService
import app.di14.OnboardingPreferences
import app.feed2.FeedService
import app.feed6.FeedStore
import app.interests3.InterestsRepository
import app.interests3.InterestsUpdater
import app.interests4.InterestRepository
import app.interests4.InterestThemeRepository
import app.interests4.VerticalRepository
import com.midelin.app.push.api.MobileAppRegistryService as WatchlistApi
import com.midelin.app.push.api.NotificationStatsService as WikiApi
import app.session.UserDataListener
import com.midelin.authorization.data.UserData
import com.midelin.app.api.profile.ProfileEditService as CommentApi
import interests.InterestsFollower
import notifications2.NotificationApi
import okhttp3.OkHttpClient

/**
 * Extends UserDataListener so user-data changes reach setUserData without implementers handling
 * onUserData themselves.
 */
interface ServiceProvider : UserDataListener {
    fun setUserData(userData: UserData)
    val userService: OnboardingPreferences
    val sessionManager: CuratedRepository
    val authManager: InterestsRepository
    /**
     * T may be nullable because the bound is Any?, so callers must handle a null result.
     */
    fun <T : Any?> createService(type: Class<T>): T
    val authApi: InterestsUpdater
    val httpClient: OkHttpClient
    val analytics: InterestsFollower
    val config: InterestThemeRepository
    val preferences: FandomService
    val cacheManager: FeedService
    val database: NotificationApi
    val imageLoader: FeedStore
    val wikiApi: WikiApi
    val commentApi: CommentApi
    val watchlistApi: WatchlistApi
    val searchService: InterestRepository
    val userPrefs: VerticalRepository
    val appSettings: app.interests7.InterestRepository

    /**
     * The default delegates to setUserData, so overriding setUserData alone covers both entry
     * points.
     */
    override fun onUserData(userData: UserData) {
        setUserData(userData)
    }
}
