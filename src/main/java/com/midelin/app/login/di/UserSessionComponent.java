/*
 * Declares the Dagger subcomponent for a user session, backed by UserModule, and the accessors
 * through which callers obtain session-bound services, stores and workers. A parent component
 * creates it through the nested Builder, which takes a UserModule instance and then builds the
 * component. Each accessor returns whatever binding Dagger resolves for its type. These include
 * bindings served by the UserModule factories, such as verticalStore and profileEditService.
 */
package com.midelin.app.login.di;

import com.midelin.app.api.MobileFandomService;
import com.midelin.app.api.feed.FeedService;
import com.midelin.app.api.notification.OnSiteNotificationService;
import com.midelin.app.api.profile.ProfileEditService;
import com.midelin.app.di.qualifier.ForRetrofit;
import com.midelin.app.feed.loader.FeedLoader;
import com.midelin.app.following.FollowRequestProvider;
import com.midelin.app.interest.api.InterestDetailsStore;
import com.midelin.app.interests.InterestState;
import com.midelin.app.interests.InterestsWorker;
import com.midelin.app.interests.data.InterestStore;
import com.midelin.app.interests.data.InterestThemeStore;
import com.midelin.app.interests.data.VerticalStore;
import com.midelin.app.loader.OnboardingStatusProvider;
import com.midelin.app.push.api.MobileAppRegistryService;
import com.midelin.app.push.api.NotificationStatsService;
import com.midelin.app.wiki.home.domain.CuratedRepository;

import dagger.Subcomponent;

import okhttp3.OkHttpClient;

/**
 * A dagger component dedicated to the user session.
 */
@Subcomponent(modules = UserModule.class)
public interface UserSessionComponent {

    /**
     * The ForRetrofit qualifier selects a specific OkHttpClient binding, so this accessor does not
     * return an unqualified client bound elsewhere.
     */
    @ForRetrofit
    OkHttpClient okHttpClient();

    ProfileEditService profileEditService();

    OnboardingStatusProvider onboardingStatusProvider();

    OnSiteNotificationService onSiteNotificationService();

    FollowRequestProvider followRequestProvider();

    InterestState interestState();

    InterestStore interestStore();

    InterestThemeStore interestThemeStore();

    VerticalStore verticalStore();

    FeedService feedService();

    FeedLoader feedLoader();

    InterestDetailsStore interestDetailsStore();

    MobileFandomService mobileFandomService();

    InterestsWorker interestWorker();

    CuratedRepository curatedRepository();

    NotificationStatsService notificationStatsService();

    MobileAppRegistryService mobileAppRegistryService();

    @Subcomponent.Builder
    interface Builder {

        /**
         * Supplies the module whose provides methods back the session bindings; call it before
         * build().
         */
        Builder userModule(UserModule module);

        UserSessionComponent build();
    }

}
