/*
 * Defines the root Dagger graph of the app, scoped @Singleton so that every @Singleton binding
 * from the listed modules is built once per component instance. The modules are merged into one
 * graph. Methods that take module arguments return child components built with those module
 * instances, and the children see this graph's bindings. No-argument methods and Builder getters
 * hand out children, or builders that the caller finishes. The remaining methods expose single
 * bindings to code that cannot be field-injected, and inject fills the application object's
 * fields.
 */
package com.midelin.app;

import android.content.SharedPreferences;

import com.midelin.app.ab.RemoteConfigModule;
import com.midelin.app.api.NetworkModule;
import com.midelin.app.bookmark.di.BookmarksFragmentComponent;
import com.midelin.app.deeplink.di.DeeplinkActivityComponent;
import com.midelin.app.di.ActivityBindingModule;
import com.midelin.app.di.ActivityComponent;
import com.midelin.app.di.DiscussionModule;
import com.midelin.app.di.FragmentBindingModule;
import com.midelin.app.di.SingletonDisposerModule;
import com.midelin.app.di.qualifier.ForGlide;
import com.midelin.app.discussion.notification.di.DiscussionNotificationFragmentComponent;
import com.midelin.app.feed.di.FeedFragmentComponent;
import com.midelin.app.feed.di.FeedFragmentModule;
import com.midelin.app.gdpr.GdprModule;
import com.midelin.app.interest.di.InterestActivityComponent;
import com.midelin.app.link.di.CuratedLinkModule;
import com.midelin.app.loader.DataLoaderActivityComponent;
import com.midelin.app.logger.ErrorLogger;
import com.midelin.app.login.di.LoginModule;
import com.midelin.app.login.di.SignInActivityComponent;
import com.midelin.app.login.di.SignUpActivityComponent;
import com.midelin.app.login.di.UserSessionComponent;
import com.midelin.app.login.di.UserSessionManager;
import com.midelin.app.management.di.InterestCarouselFragmentComponent;
import com.midelin.app.management.di.InterestEditFragmentComponent;
import com.midelin.app.management.di.InterestGridFragmentComponent;
import com.midelin.app.management.domain.SelectionStateRepository;
import com.midelin.app.management.vertical.di.InterestVerticalActivityComponent;
import com.midelin.app.profile.di.ProfileEditFragmentComponent;
import com.midelin.app.profile.di.ProfileFragmentComponent;
import com.midelin.app.profile.di.ProfileInterestsFragmentComponent;
import com.midelin.app.profile.di.RecentActivityFragmentComponent;
import com.midelin.app.push.di.FirebaseComponent;
import com.midelin.app.push.di.NotificationModule;
import com.midelin.app.push.di.NotificationServiceComponent;
import com.midelin.app.push.dismiss.DismissNotificationServiceComponent;
import com.midelin.app.push.dismiss.DismissNotificationServiceModule;
import com.midelin.app.rate.RateDialogState;
import com.midelin.app.receivers.BroadcastReceiversComponent;
import com.midelin.app.search.di.GlobalSearchFragmentComponent;
import com.midelin.app.searchresults.di.GlobalSearchResultsFragmentComponent;
import com.midelin.app.settings.di.DoNotDisturbActivityComponent;
import com.midelin.app.settings.di.SettingsActivityComponent;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shortcuts.ShortcutModule;
import com.midelin.app.shortcuts.ShortcutsComponent;
import com.midelin.app.theme.di.ThemeModule;
import com.midelin.app.topic.di.TopicFragmentComponent;
import com.midelin.app.topic.di.TopicFragmentModule;
import com.midelin.app.tracking.di.FeedTrackingModule;
import com.midelin.app.tracking.di.SendEndListModule;
import com.midelin.app.tracking.di.TrackerComponent;
import com.midelin.app.video.di.VideoComponent;
import com.midelin.app.webview.CuratedWebViewActivityComponent;
import com.midelin.app.webview.original.OriginalWebViewActivityComponent;
import com.midelin.app.wiki.article.di.ArticleActivityComponent;
import com.midelin.app.wiki.category.di.WikiCategoryActivityComponent;
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent;
import com.midelin.app.wiki.search.di.SearchFragmentComponent;
import com.midelin.app.wiki.search.di.SearchResultActivityComponent;
import com.midelin.core.CoreModule;
import com.midelin.core.qualifier.NonRemovable;
import com.midelin.core.qualifier.Removable;
import com.midelin.searchtracker.di.SearchTrackerModule;
import com.cydanix.discussions.session.DiscussionSessionComponent;

import dagger.Component;

import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

/**
 * Only bindings from these modules, or from constructor-injected classes, can be resolved; a
 * dependency that none of them supplies fails the Dagger build rather than the running app.
 */
@Singleton
@Component(modules = {
    CoreModule.class,
    AppModule.class,
    NetworkModule.class,
    ThemeModule.class,
    CuratedLinkModule.class,
    ShortcutModule.class,
    RemoteConfigModule.class,
    GdprModule.class,
    ActivityBindingModule.class,
    FragmentBindingModule.class,
    DiscussionModule.class,
    NotificationModule.class,
    LoginModule.class,
    PreferencesModule.class,
    SingletonDisposerModule.class,
    SearchTrackerModule.class
})
public interface AppComponent {

    /**
     * Injects dependencies into the application.
     *
     * @param application - application object which needs to be injected
     */
    void inject(FandomApplication application);

    //dynamic components
    BookmarksFragmentComponent bookmarksFragmentComponent(BookmarksFragmentComponent.BookmarksFragmentModule module);

    // Each call creates a new child graph from the module passed in, so anything scoped to that
    // child lives only as long as the caller keeps the returned component.
    GlobalSearchFragmentComponent globalSearchFragmentComponent(GlobalSearchFragmentComponent.GlobalSearchFragmentModule module);

    // Same contract as the search fragment above: a fresh child per call, configured by the
    // caller's module instance.
    GlobalSearchResultsFragmentComponent globalSearchResultsFragmentComponent(GlobalSearchResultsFragmentComponent.GlobalSearchResultsFragmentModule module);

    // All three module instances go into one child graph, so bindings from the feed, end-list and
    // tracking modules can depend on each other and on this graph.
    FeedFragmentComponent feedComponent(FeedFragmentModule feedFragmentModule, SendEndListModule sendEndListModule,
        FeedTrackingModule feedTrackingModule);

    // Takes no arguments, so Dagger must be able to create any modules of this child by itself; no
    // runtime values come from the caller.
    DeeplinkActivityComponent deeplinkActivityComponent();

    // Returns a new receivers child on each call; receivers take their dependencies from it.
    BroadcastReceiversComponent broadcastReceiversComponent();

    CuratedWebViewActivityComponent curatedWebViewActivityComponent(CuratedWebViewActivityComponent.CuratedWebViewModule module);

    InterestActivityComponent interestActivityComponent(InterestActivityComponent.InterestActivityModule module);

    // The method name differs from the type name; callers must use dataActivityComponent to reach
    // this child.
    DataLoaderActivityComponent dataActivityComponent(DataLoaderActivityComponent.DataLoaderActivityModule module);

    ShortcutsComponent shortcutsComponent();

    TopicFragmentComponent topicComponent(TopicFragmentModule topicFragmentModule);

    // Returns a builder, not a built child, so the caller sets inputs and then calls build;
    // AppModule.provideTracker keeps this builder inside Tracker.
    TrackerComponent.Builder trackerComponentBuilder();

    // Provision method for the @Singleton binding in AppModule, so repeated calls on one component
    // return the same RateDialogState.
    RateDialogState rateDialogState();

    // Also singleton-scoped in AppModule, so code outside injection logs through the same instance
    // that injected classes receive.
    ErrorLogger errorLogger();

    // This is the same builder type that AppModule.provideUserSessionManager wraps, letting
    // callers start a session child without going through the manager.
    UserSessionComponent.Builder userComponentBuilder();

    // Returns the one UserSessionManager per component that login, article, profile and
    // slug-mapping bindings also share.
    UserSessionManager userSessionManager();

    // Each profile screen gets its own child built from its module; nothing from one call is
    // reused by the next.
    ProfileEditFragmentComponent profileEditFragmentComponent(ProfileEditFragmentComponent.ProfileEditFragmentModule module);

    ProfileFragmentComponent profileFragmentComponent(ProfileFragmentComponent.ProfileFragmentModule module);

    ProfileInterestsFragmentComponent profileInterestsFragmentComponent(ProfileInterestsFragmentComponent.ProfileInterestsFragmentModule module);

    RecentActivityFragmentComponent recentActivityFragmentComponent(RecentActivityFragmentComponent.RecentActivityFragmentModule module);

    DoNotDisturbActivityComponent doNotDisturbActivityComponent();

    SettingsActivityComponent settingsActivityComponent();

    // Takes a module here, while the edit-fragment child below takes none, so only the grid needs
    // values from its caller.
    InterestGridFragmentComponent interestGridFragmentComponent(InterestGridFragmentComponent.InterestGridFragmentModule module);

    // A no-argument factory, like the other parameterless child methods in this interface.
    InterestEditFragmentComponent interestEditFragmentComponent();

    InterestCarouselFragmentComponent interestCarouselFragmentComponent(InterestCarouselFragmentComponent.InterestCarouselFragmentModule module);

    InterestVerticalActivityComponent interestVerticalActivityComponent(InterestVerticalActivityComponent.InterestVerticalActivityModule module);

    //WebView injection
    OriginalWebViewActivityComponent originalWebViewActivityComponent(OriginalWebViewActivityComponent.OriginalWebViewModule module);

    //DiscussionSDK
    DiscussionSessionComponent.Builder discussionSessionComponentBuilder();

    // Another per-call child, configured by the caller's notification fragment module.
    DiscussionNotificationFragmentComponent discussionNotificationFragmentComponent(DiscussionNotificationFragmentComponent.DiscussionNotificationFragmentModule module);

    //Push notification
    NotificationServiceComponent notificationServiceComponent();

    //Dismiss notification
    DismissNotificationServiceComponent dismissServiceComponent(DismissNotificationServiceModule dismissNotificationServiceModule);

    // The qualifier selects only the OkHttpClient bound under @ForGlide. The Provider delays
    // resolution until get(), and each get() follows that binding's own scope.
    @ForGlide
    Provider<OkHttpClient> getGlideHttpClientProvider();

    //Firebase Notifications
    FirebaseComponent firebaseComponent();

    // Exposes the same ConnectionManager binding that AppModule passes to ArticleLoader and
    // ProfileEditor.
    ConnectionManager connectionManager();

    //Wiki Communities
    WikiHomeFragmentComponent wikiHomeComponent(WikiHomeFragmentComponent.WikiHomeFragmentModule module);

    // Wiki category activities receive a child configured by their own module on each call.
    WikiCategoryActivityComponent wikiCategoryComponent(WikiCategoryActivityComponent.WikiCategoryActivityModule module);

    //Wiki Article
    ArticleActivityComponent wikiArticleActivityComponent(ArticleActivityComponent.ArticleActivityModule module);

    //Wiki Search
    SearchFragmentComponent searchFragmentComponent(SearchFragmentComponent.SearchFragmentModule module);

    // Search results get a separate child from the search fragment above, each built from its own
    // module.
    SearchResultActivityComponent searchResultActivityComponent(SearchResultActivityComponent.SearchResultActivityModule module);

    // sign in component
    SignInActivityComponent signInActivityComponent();

    // sign up component
    SignUpActivityComponent signUpActivityComponent();

    // app components
    ActivityComponent activityComponent();

    // video component
    VideoComponent videoComponent(VideoComponent.VideoModule module);

    // selection state
    SelectionStateRepository selectionStateRepository();

    //Non Removable Preferences
    @NonRemovable
    SharedPreferences nonRemovableSharedPrefs();

    //Removable Preferences
    @Removable
    SharedPreferences removableSharedPrefs();
}
