/*
 * Declares the dependencies that a provider must supply and makes every provider a user-data
 * listener. The one default method, onUserData, forwards each received UserData to setUserData, so
 * implementers handle user changes only there. Services and repositories are exposed as
 * properties, while createService returns a proxy for whatever interface type is passed in.
 */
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
import com.midelin.app.push.api.MobileAppRegistryService
import com.midelin.app.push.api.NotificationStatsService
import app.session.UserDataListener
import com.midelin.authorization.data.UserData
import com.midelin.app.api.profile.ProfileEditService
import interests.InterestsFollower
import notifications2.NotificationApi
import okhttp3.OkHttpClient

interface ServiceProvider : UserDataListener {
    fun setUserData(userData: UserData)
    val onboardingPreferences: OnboardingPreferences
    val curatedRepository: CuratedRepository
    val interestsRepository: InterestsRepository
    fun <T : Any?> createService(type: Class<T>): T
    val interestsUpdater: InterestsUpdater
    val httpClient: OkHttpClient
    val interestsFollower: InterestsFollower
    val interestThemeRepository: InterestThemeRepository
    val fandomService: FandomService
    val feedService: FeedService
    val notificationApi: NotificationApi
    val feedStore: FeedStore
    val notificationStatsService: NotificationStatsService
    val profileEditService: ProfileEditService
    val mobileAppRegistryService: MobileAppRegistryService
    val interestRepository: InterestRepository
    val verticalRepository: VerticalRepository
    /**
     * Fully qualified because the interests4 InterestRepository is already imported under this
     * simple name.
     */
    val interestDetailsRepository: app.interests7.InterestRepository

    /**
     * Anything notifying this UserDataListener reaches setUserData through this default; an
     * implementer overriding onUserData would bypass that path.
     */
    override fun onUserData(userData: UserData) {
        setUserData(userData)
    }
}
