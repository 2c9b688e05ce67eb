/*
 * Fills the injectable fields of a CuratedWebViewActivity from seven Providers: intent,
 * connection, cookie handling, tracking, URL building, GDPR cookies and tracking-data preferences.
 * The Providers are stored at construction, and injectMembers resolves each one and assigns the
 * result directly to a field on the activity. The static inject methods can also be used one at a
 * time, for example in tests. Because the fields are written directly, they must stay visible to
 * this package.
 */
package com.midelin.app.webview;

import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.shared.IntentProvider;
import com.midelin.app.tracking.Tracker;
import com.midelin.gdpr.GdprCookieManager;
import com.midelin.gdpr.TrackingDataPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CuratedWebViewActivity_MembersInjector implements MembersInjector<CuratedWebViewActivity> {
  private final Provider<IntentProvider> intentProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<CuratedWebViewCookieManager> curatedWebViewCookieManagerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<WebViewUrlHelper> webViewUrlHelperProvider;

  private final Provider<GdprCookieManager> gdprCookieManagerProvider;

  private final Provider<TrackingDataPreferences> trackingDataPreferencesProvider;

  /**
   * Stores the Providers without calling them, so building the injector does not create any
   * dependency.
   */
  public CuratedWebViewActivity_MembersInjector(Provider<IntentProvider> intentProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<CuratedWebViewCookieManager> curatedWebViewCookieManagerProvider,
      Provider<Tracker> trackerProvider, Provider<WebViewUrlHelper> webViewUrlHelperProvider,
      Provider<GdprCookieManager> gdprCookieManagerProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    this.intentProvider = intentProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.curatedWebViewCookieManagerProvider = curatedWebViewCookieManagerProvider;
    this.trackerProvider = trackerProvider;
    this.webViewUrlHelperProvider = webViewUrlHelperProvider;
    this.gdprCookieManagerProvider = gdprCookieManagerProvider;
    this.trackingDataPreferencesProvider = trackingDataPreferencesProvider;
  }

  /**
   * Only wraps the constructor, and the Providers are passed through in the same order.
   */
  public static MembersInjector<CuratedWebViewActivity> create(
      Provider<IntentProvider> intentProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<CuratedWebViewCookieManager> curatedWebViewCookieManagerProvider,
      Provider<Tracker> trackerProvider, Provider<WebViewUrlHelper> webViewUrlHelperProvider,
      Provider<GdprCookieManager> gdprCookieManagerProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider) {
    return new CuratedWebViewActivity_MembersInjector(intentProvider, connectionManagerProvider, curatedWebViewCookieManagerProvider, trackerProvider, webViewUrlHelperProvider, gdprCookieManagerProvider, trackingDataPreferencesProvider);
  }

  /**
   * The instance must be non-null. Each Provider is resolved exactly once per call, and the fields
   * are assigned in the order listed. If a Provider throws, fields later in the list are left
   * unset, while earlier ones keep their new values.
   */
  @Override
  public void injectMembers(CuratedWebViewActivity instance) {
    // Whether the activity gets a shared or a fresh object depends on how each Provider is scoped,
    // not on this method.
    injectIntentProvider(instance, intentProvider.get());
    injectConnectionManager(instance, connectionManagerProvider.get());
    injectCuratedWebViewCookieManager(instance, curatedWebViewCookieManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectWebViewUrlHelper(instance, webViewUrlHelperProvider.get());
    injectGdprCookieManager(instance, gdprCookieManagerProvider.get());
    injectTrackingDataPreferences(instance, trackingDataPreferencesProvider.get());
  }

  /**
   * Each inject method writes a single field and does no null check, so passing null leaves that
   * field null on the activity.
   */
  public static void injectIntentProvider(CuratedWebViewActivity instance,
      IntentProvider intentProvider) {
    instance.intentProvider = intentProvider;
  }

  public static void injectConnectionManager(CuratedWebViewActivity instance,
      ConnectionManager connectionManager) {
    instance.connectionManager = connectionManager;
  }

  public static void injectCuratedWebViewCookieManager(CuratedWebViewActivity instance,
      CuratedWebViewCookieManager curatedWebViewCookieManager) {
    instance.curatedWebViewCookieManager = curatedWebViewCookieManager;
  }

  public static void injectTracker(CuratedWebViewActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectWebViewUrlHelper(CuratedWebViewActivity instance,
      WebViewUrlHelper webViewUrlHelper) {
    instance.webViewUrlHelper = webViewUrlHelper;
  }

  public static void injectGdprCookieManager(CuratedWebViewActivity instance,
      GdprCookieManager gdprCookieManager) {
    instance.gdprCookieManager = gdprCookieManager;
  }

  public static void injectTrackingDataPreferences(CuratedWebViewActivity instance,
      TrackingDataPreferences trackingDataPreferences) {
    instance.trackingDataPreferences = trackingDataPreferences;
  }
}
