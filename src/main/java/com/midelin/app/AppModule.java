/*
 * Feeds app-wide objects into the Dagger graph, starting from one Application passed in at
 * construction. Each @Provides method builds or looks up one object from that Application or from
 * other bindings. Methods marked @Singleton run once per component and share their result; the
 * others run on every injection. Bindings also feed each other: Moshi goes to the feed adapter,
 * the JSON asset loader and the login state manager; UserSessionManager goes to the login,
 * article, profile and slug mapper objects; TrackerProvider goes to EventTracker.
 */
package com.midelin.app;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.midelin.app.api.feed.FeedItemDTO;
import com.midelin.app.discussion.FandomCategoryListObservableFactory;
import com.midelin.app.feed.data.Browser;
import com.midelin.app.feed.data.JwVideo;
import com.midelin.app.feed.data.Video;
import com.midelin.app.feed.data.Youtube;
import com.midelin.app.image.ImageResizer;
import com.midelin.app.image.LocalImageResizer;
import com.midelin.app.interests.SlugToInterestMapper;
import com.midelin.app.interests.network.ColorAdapter;
import com.midelin.app.logger.CrashlyticsErrorLogger;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.login.LoginIntentProvider;
import com.midelin.app.login.api.AuthService;
import com.midelin.app.login.di.UserSessionComponent;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.moshi.DateAdapter;
import com.midelin.app.moshi.DiscussionDateAdapter;
import com.midelin.app.profile.ProfileEditor;
import com.midelin.app.rate.RateDialogState;
import com.midelin.app.rate.RateDialogStorage;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.LaunchCounter;
import com.midelin.app.shared.TimeProvider;
import com.midelin.app.shared.database.AppDatabase;
import com.midelin.app.shared.database.dto.ColorParser;
import com.midelin.app.shared.database.migration.Migrations;
import com.midelin.app.tracking.FandomAppInfoProvider;
import com.midelin.app.tracking.FandomDiscussionTracker;
import com.midelin.app.tracking.Tracker;
import com.midelin.app.tracking.TrackerProvider;
import com.midelin.app.tracking.di.TrackerComponent;
import com.midelin.app.tracking.firebase.EventTrackingManager;
import com.midelin.app.tracking.firebase.FirebaseEventTrackingManager;
import com.midelin.app.tracking.firebase.FirebaseTracker;
import com.midelin.app.vignette.Vignette;
import com.midelin.app.vignette.VignetteUrlHelper;
import com.midelin.app.webview.original.ArticleLoader;
import com.midelin.core.qualifier.ForApplication;
import com.midelin.core.qualifier.Removable;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.gdpr.TrackingDataPreferences;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.cydanix.commons.di.qualifier.ForCommonsLib;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.commons.utils.JsonAssetsLoader;
import com.cydanix.commons.utils.SpannedParser;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.categories.CategoryListObservableFactory;
import com.cydanix.discussions.data.mapper.IndentSpanSettingsProvider;
import com.cydanix.discussions.data.mapper.IndentSpanSettingsProviderImpl;
import com.cydanix.discussions.tracker.DiscussionTracker;
import com.cydanix.discussions.view.opengraph.OpenGraphTypeResolver;
import com.cydanix.tracker.EventTracker;
import com.cydanix.tracker.Trackable;
import com.cydanix.tracker.provider.AppInfoProvider;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import dagger.Provides;

import java.util.Calendar;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {
    /**
     * This is the only Application source for the module, and both Context bindings return this
     * same object.
     */
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @ForApplication
    @Provides
    @Singleton
    public Context provideAppContext() {
        return application;
    }

    @ForCommonsLib
    @Provides
    @Singleton
    public Context provideCommonsContext() {
        return application;
    }

    /**
     * The binding is unscoped, but getInstance returns one process-wide manager, so every caller
     * still shares it.
     */
    @Provides
    public LocalBroadcastManager provideBroadcastManager(@ForApplication Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    @Provides
    @Singleton
    public Moshi provideMoshi(ColorParser colorParser) {
        // Moshi tries added adapters in order, before its built-ins. The polymorphic factory reads
        // a JSON field named after Video's fully qualified class name and picks the subtype whose
        // class name is the field's value; for example, Browser's class name in that field decodes
        // to Browser. Moving or renaming these classes changes the labels, so JSON written earlier
        // no longer matches.
        return new Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(Video.class, Video.class.getName())
                .withSubtype(Youtube.class, Youtube.class.getName())
                .withSubtype(JwVideo.class, JwVideo.class.getName())
                .withSubtype(Browser.class, Browser.class.getName()))
        .add(new DateAdapter())
        .add(new DiscussionDateAdapter())
        .add(new ColorAdapter(colorParser))
        .build();
    }

    @Provides
    public JsonAdapter<FeedItemDTO> provideFeedItemDTOAdapter(Moshi moshi) {
        // Unscoped: each request asks the shared Moshi for a FeedItemDTO adapter, which relies on
        // the factories registered above.
        return moshi.adapter(FeedItemDTO.class);
    }

    @Provides
    @Singleton
    public Glide provideGlide() {
        // Passing the application context keeps the Glide instance from being tied to any
        // activity.
        return Glide.get(application.getApplicationContext());
    }

    @Provides
    @Singleton
    public Calendar provideCalendar() {
        // getInstance sets the current time once at creation. As a singleton, every consumer
        // shares this one mutable Calendar, so a set() by one consumer is seen by all.
        return Calendar.getInstance();
    }

    @Provides
    @Singleton
    NotificationManagerCompat provideNotificationManagerCompat(@ForApplication Context context) {
        return NotificationManagerCompat.from(context);
    }

    @Provides
    @Singleton
    public Vignette provideVignette(@ForApplication Context context, VignetteUrlHelper vignetteUrlHelper) {
        // The screen size in pixels and the toolbar height in pixels (e.g. 1080, 2340 and 168) are
        // read once, when the singleton is first built; later display changes do not reach this
        // Vignette.
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int toolbarHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height);

        return new Vignette(displayMetrics.widthPixels, displayMetrics.heightPixels, toolbarHeight, vignetteUrlHelper);
    }

    @Provides
    @Singleton
    public AppDatabase provideAppDatabase(@ForApplication Context context) {
        // Room applies the registered steps in sequence; for example, a version 17 file goes
        // 17→18, 18→19, 19→20. A stored version with no path, such as anything below 5, makes Room
        // throw on open because no destructive fallback is set, so each schema bump needs a new
        // migration added here.
        return Room.databaseBuilder(context, AppDatabase.class, "app-database")
            .addMigrations(Migrations.from5To6(),
                Migrations.from6To7(),
                Migrations.from7To8(),
                Migrations.from8To9(),
                Migrations.from9To10(),
                Migrations.from10To11(),
                Migrations.from11To12(),
                Migrations.from12To13(),
                Migrations.from13To14(),
                Migrations.from14To15(),
                Migrations.from15To16(),
                Migrations.from16to17(),
                Migrations.from17To18(),
                Migrations.from18To19(),
                Migrations.from19To20()
            )
            .build();
    }

    /**
     * Unscoped, so each injection creates a new TrackerProvider; the singleton EventTracker below
     * consumes exactly one.
     */
    @Provides
    public TrackerProvider provideTrackerProvider(@ForApplication Context context,
        TrackingDataPreferences trackingDataPreferences) {
        boolean debugMode = true;
        return new TrackerProvider(context, trackingDataPreferences, debugMode);
    }

    @Provides
    @Singleton
    public EventTracker provideEventTracker(TrackerProvider trackerProvider) {
        // Registers each tracker with the shared EventTracker in getTrackers order; the @Singleton
        // scope means this loop runs once per component.
        EventTracker eventTracker = EventTracker.get();
        for (Trackable tracker : trackerProvider.getTrackers()) {
            eventTracker.register(tracker);
        }
        return EventTracker.get();
    }

    @Provides
    @Singleton
    public LoginIntentProvider provideLoginIntentProvider() {
        return new FandomLoginIntentProvider();
    }

    @Provides
    @Singleton
    public ErrorLogger provideErrorLogger() {
        return new CrashlyticsErrorLogger();
    }

    @Provides
    @Singleton
    public RateDialogState provideRateDialogState(RateDialogStorage rateDialogStorage,
        LaunchCounter launchCounter, TimeProvider timeProvider) {
        return new RateDialogState(rateDialogStorage, launchCounter, timeProvider);
    }

    @Provides
    @Singleton
    public Tracker provideTracker(TrackerComponent.Builder builder) {
        // Tracker keeps the builder rather than a built TrackerComponent, so Tracker decides when
        // that child graph is created.
        return new Tracker(builder);
    }

    @Provides
    @Singleton
    public UserSessionManager provideUserSessionManager(UserSessionComponent.Builder builder) {
        // One manager per component wraps the session builder, and every binding that takes
        // UserSessionManager receives this same instance.
        return new UserSessionManager(builder);
    }

    @Provides
    public NotificationManager provideNotificationManager(@ForApplication Context context) {
        // Looked up again on each request; the cast is needed because getSystemService returns
        // Object.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    public LoginStateManager provideLoginStateManager(@Removable SharedPreferences sharedPreferences,
        UserSessionManager userSessionManager,
        SchedulerProvider schedulerProvider,
        Moshi moshi,
        AuthService authService,
        TimeProvider timeProvider,
        ErrorLogger errorLogger,
        DateAdapter dateAdapter) {
        return new LoginStateManager(sharedPreferences, userSessionManager, schedulerProvider, moshi, authService,
            timeProvider, errorLogger, dateAdapter);
    }

    @Provides
    public SlugToInterestMapper slugToInterestMapper(UserSessionManager userSessionManager) {
        // A new mapper is created per request, but each one wraps the shared singleton
        // UserSessionManager.
        return new SlugToInterestMapper(userSessionManager);
    }

    @Provides
    @Singleton
    public DiscussionTracker provideDiscussionTracker(Tracker tracker) {
        // Adapts the singleton Tracker to the discussion library's tracker interface, and is
        // created once.
        return new FandomDiscussionTracker(tracker);
    }

    @Provides
    public ImageResizer provideImageResizer(@ForApplication Context context, SchedulerProvider schedulerProvider) {
        // Unscoped: each injection gets its own resizer running on the shared schedulers.
        return new LocalImageResizer(context, schedulerProvider);
    }

    @Provides
    @Singleton
    public ArticleLoader provideArticleLoader(UserSessionManager userSessionManager,
        ConnectionManager connectionManager) {
        return new ArticleLoader(userSessionManager, connectionManager);
    }

    @Provides
    @Singleton
    public ProfileEditor provideProfileEditor(UserSessionManager userSessionManager,
        ConnectionManager connectionManager) {
        return new ProfileEditor(userSessionManager, connectionManager);
    }

    @Provides
    public CategoryListObservableFactory provideCategoryListObservableFactory(MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider) {
        // A new factory is built for every request that needs a CategoryListObservableFactory.
        return new FandomCategoryListObservableFactory(mediaWikiDiscussionRequestProvider);
    }

    @Provides
    public DurationProvider provideDurationProvider() {
        // Identity conversion: getDuration returns its input unchanged, so 90000 in gives 90000
        // out.
        return new DurationProvider() {
            @Override
            public long getDuration(long milliseconds) {
                return milliseconds;
            }
        };
    }

    @Provides
    @Singleton
    public JsonAssetsLoader provideJsonAssetsLoader(@ForApplication Context context, Moshi moshi) {
        // Reads from the application's AssetManager and parses with the shared Moshi, so the
        // custom adapters above apply to asset JSON too.
        return new JsonAssetsLoader(context.getAssets(), moshi);
    }

    @Provides
    public OpenGraphTypeResolver provideOpenGraphTypeResolver() {
        // Returns the existing INSTANCE, so all callers share it without a scope annotation.
        return OpenGraphTypeResolver.INSTANCE;
    }

    @Provides
    public IndentSpanSettingsProvider provideIndentSpanSettingsProvider() {
        return new IndentSpanSettingsProviderImpl();
    }

    @Provides
    public SpannedParser provideSpannedParser() {
        // Same as OpenGraphTypeResolver: the library's single INSTANCE is handed out every time.
        return SpannedParser.INSTANCE;
    }

    @Provides
    AppInfoProvider provideAppInfoProvider() {
        // Unscoped, so each injection site gets its own provider object.
        return new FandomAppInfoProvider();
    }

    @Provides
    EventTrackingManager provideFirebaseTrackingManager(FirebaseTracker firebaseTracker,
        TimeProvider timeProvider,
        AppInfoProvider appInfoProvider,
        DeviceInfoProvider deviceInfoProvider,
        TrackingDataPreferences trackingDataPreferences,
        LoginStateManager loginStateManager) {
        // Unscoped, so each injection builds a new manager, while the singletons passed in, such
        // as LoginStateManager, are shared.
        return new FirebaseEventTrackingManager(
            firebaseTracker,
            timeProvider,
            appInfoProvider,
            deviceInfoProvider,
            trackingDataPreferences,
            loginStateManager);
    }
}
