/*
 * Exposes app dependencies through the ServiceProvider interface by resolving each one from a Koin
 * scope created when the locator is constructed. Every getter runs a fresh lookup on each read, so
 * whether callers share an instance depends on how the Koin modules bind that type.
 * Retrofit-backed APIs come either from createRetrofit with a fixed path or from the Retrofit
 * bound under the ForRetrofit name. User changes arrive through setUserData, which only updates
 * the tracker's screen name.
 */
package app.di20

import analytics.dummy.ActivityTracker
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
import com.midelin.authorization.data.EmptyUser
import com.midelin.authorization.data.UserAuthData
import com.midelin.authorization.data.UserData
import com.midelin.app.api.profile.ProfileEditService
import interests.InterestsFollower
import notifications2.NotificationApi
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.interests7.InterestRepository as UserInterestRepository

/**
 * Open, so subclasses may override any of these lookups; the tracker given here is the one whose
 * screen name follows the current user.
 */
open class ServiceLocator(
    wikiaTracker: ActivityTracker
) : ServiceProvider, KoinComponent {

    private val tracker = wikiaTracker

    // All dependencies are resolved from the user-bound Koin scope
    private var koin: Scope = getKoin().createScope("KOIN_USER_ID", named("userKoinScope"))

    override val onboardingPreferences
        get() = koin.get<OnboardingPreferences>()

    override val curatedRepository
        get() = koin.get<CuratedRepository>()


    override val interestsRepository
        get() = koin.get<InterestsRepository>()

    /**
     * Each call builds a Retrofit for the /mobile-fandom-app/ path through createRetrofit and
     * creates a new proxy of the requested interface type from it.
     */
    override fun <T : Any?> createService(type: Class<T>): T =
        koin.createRetrofit("/mobile-fandom-app/").create(type)

    override val interestsUpdater
        get() = koin.get<InterestsUpdater>()

    /**
     * Uses the ForRetrofit-qualified client, the same qualifier as the Retrofit instance that the
     * three service getters below rely on.
     */
    override val httpClient
        get() = koin.get<OkHttpClient>(named("ForRetrofit"))

    override val interestsFollower
        get() = koin.get<InterestsFollower>()

    override val interestThemeRepository
        get() = koin.get<InterestThemeRepository>()

    override val fandomService
        get() = koin.get<FandomService>()

    override val feedService
        get() = koin.get<FeedService>()

    override val notificationApi
        get() = koin.get<NotificationApi>()

    override val feedStore
        get() = koin.get<FeedStore>()

    /**
     * A new Retrofit proxy is created on every read of this property, so callers that need one
     * instance must keep the returned value.
     */
    override val notificationStatsService: NotificationStatsService
        get() = koin.get<Retrofit>(named("ForRetrofit")).create(NotificationStatsService::class.java)

    override val profileEditService: ProfileEditService
        get() = koin.get<Retrofit>(named("ForRetrofit")).create(ProfileEditService::class.java)

    override val mobileAppRegistryService: MobileAppRegistryService
        get() = koin.get<Retrofit>(named("ForRetrofit")).create(MobileAppRegistryService::class.java)

    /**
     * This is the interests4 type; interestDetailsRepository uses the aliased interests7 type of the same simple
     * name.
     */
    override val interestRepository: InterestRepository
        get() = koin.get<InterestRepository>()

    override val verticalRepository
        get() = koin.get<VerticalRepository>()

    /**
     * Only UserAuthData and EmptyUser change the tracker; any other UserData subtype leaves the
     * previous screen name in place.
     */
    override fun setUserData(userData: UserData) {
        if (userData is UserAuthData) {
            // For example, signing in sets the screen name to that user's id, and a later
            // EmptyUser clears it back to null.
            tracker.screenName = userData.userId
        } else if (userData is EmptyUser) {
            tracker.screenName = null
        }
    }

    /**
     * Resolved through the UserInterestRepository alias, so this Koin lookup targets a different
     * binding from interestRepository above.
     */
    override val interestDetailsRepository
        get() = koin.get<UserInterestRepository>()

}
