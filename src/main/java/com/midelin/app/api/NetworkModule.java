/*
 * Dagger module that builds the app's HTTP stack: a size-limited disk cache, a Retrofit instance
 * qualified NonAuth whose base URL comes from ServicesUrlProvider, and the REST service interfaces
 * created from that Retrofit. A second Retrofit qualified JwPlayer reuses the NonAuth OkHttpClient
 * but has a fixed host, and it feeds JwService. Glide gets its own OkHttpClient that carries only
 * a local-backend interceptor. The device id and user agent interceptors are bundled through
 * InterceptorProvider, and the remaining methods supply a field validator, sign-up requests and a
 * cookie manager wrapper. Methods marked Singleton are built once per component; unmarked ones
 * build a new object at each injection.
 */
package com.midelin.app.api;

import android.content.Context;
import android.webkit.CookieManager;

import com.midelin.app.api.themes.ThemesService;
import com.midelin.app.di.qualifier.ForGlide;
import com.midelin.app.login.ProofOfWork;
import com.midelin.app.login.api.AuthService;
import com.midelin.app.login.api.ExternalAuthService;
import com.midelin.app.login.api.GeoIpService;
import com.midelin.app.login.api.PrivacySettingsService;
import com.midelin.app.login.api.UserAttributeService;
import com.midelin.app.login.api.UserRegistrationService;
import com.midelin.app.login.api.signup.DefaultSignUpRequestProvider;
import com.midelin.app.login.api.signup.SignUpRequestProvider;
import com.midelin.app.login.http.DeviceIdInterceptor;
import com.midelin.app.login.http.UserAgentInterceptor;
import com.midelin.app.login.validator.AuthServiceFieldValidator;
import com.midelin.app.login.validator.FieldValidator;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.test.MockResponseInterceptor;
import com.midelin.app.tracking.FandomDeviceInfoProvider;
import com.midelin.app.video.jw.JwPlayer;
import com.midelin.app.video.jw.JwService;
import com.midelin.app.webview.AndroidCookieManager;
import com.midelin.core.interceptor.InterceptorProvider;
import com.midelin.core.qualifier.ForApplication;
import com.midelin.core.qualifier.NonAuth;
import com.midelin.core.scheduler.SchedulerProvider;
import com.midelin.gdpr.TrackingDataPreferences;
import com.squareup.moshi.Moshi;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import dagger.Provides;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@dagger.Module
public class NetworkModule {

    /**
     * This equals 26,214,400 bytes: 25 * 1024 * 1024 is computed in int, which fits, and is then
     * widened to long.
     */
    private static final long CACHE_SIZE = 25 * 1024 * 1024; // 25 mb for caching

    @Provides
    @Singleton
    public ServicesUrlProvider provideServicesUrlProvider(DevOptionsPreferences devOptionsPreferences) {
        // Because this is a singleton, the URL it returns is fixed for the component; the NonAuth
        // Retrofit reads getUrl() only once, when it is built.
        return new ReleaseServicesUrlProvider(true);
    }

    @Provides
    @Singleton
    public Cache provideCache(@ForApplication Context context) {
        // Responses are stored in a subfolder named cache under the app's cache directory, capped
        // at CACHE_SIZE bytes, beyond which OkHttp's Cache evicts older entries.
        File cacheDir = new File(context.getCacheDir(), "cache");
        return new Cache(cacheDir, CACHE_SIZE);
    }

    @Provides
    @Singleton
    public ConnectionManager provideConnectionManager(@ForApplication Context context) {
        return new ConnectionManager(context);
    }

    @NonAuth
    @Provides
    @Singleton
    public Retrofit provideRetrofit(@NonAuth OkHttpClient okhttp,
                                    ServicesUrlProvider servicesUrlProvider,
                                    SchedulerProvider schedulerProvider,
                                    Moshi moshi) {
        // One shared Retrofit serves all NonAuth services: JSON goes through Moshi, and RxJava2
        // calls are subscribed on the io scheduler so network work stays off the caller's thread.
        return new Retrofit.Builder()
                .baseUrl(servicesUrlProvider.getUrl())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulerProvider.io()))
                .client(okhttp)
                .build();
    }

    @Provides
    @Singleton
    public FieldValidator provideFieldValidator(AuthService authService, SchedulerProvider schedulerProvider, @ForApplication Context context) {
        // Resources come from the application context, whose lifetime matches this singleton's.
        return new AuthServiceFieldValidator(authService, schedulerProvider, context.getResources());
    }

    @Provides
    @Singleton
    public AuthService provideAuthService(@NonAuth Retrofit retrofit) {
        // retrofit.create returns a proxy that turns each annotated interface method into an HTTP
        // call against the NonAuth base URL; the service providers below work the same way.
        return retrofit.create(AuthService.class);
    }

    @Provides
    @Singleton
    public ExternalAuthService provideExternalAuthService(@NonAuth Retrofit retrofit) {
        return retrofit.create(ExternalAuthService.class);
    }

    @Provides
    @Singleton
    public UserAttributeService provideUserAttributeService(@NonAuth Retrofit retrofit) {
        return retrofit.create(UserAttributeService.class);
    }

    @Provides
    @Singleton
    public ThemesService provideThemesService(@NonAuth Retrofit retrofit) {
        return retrofit.create(ThemesService.class);
    }

    @Provides
    @Singleton
    public GeoIpService provideGeoIpService(@NonAuth Retrofit retrofit) {
        return retrofit.create(GeoIpService.class);
    }

    @Provides
    @Singleton
    public PrivacySettingsService providePrivacySettingsService(@NonAuth Retrofit retrofit) {
        return retrofit.create(PrivacySettingsService.class);
    }

    @Provides
    @Singleton
    public UserRegistrationService provideUserRegistrationService(@NonAuth Retrofit retrofit) {
        return retrofit.create(UserRegistrationService.class);
    }

    @ForGlide
    @Provides
    @Singleton
    public OkHttpClient provideGlideOkHttpClient() {
        // This is a separate client for Glide that holds only LocalBackendInterceptor; it gets
        // neither the device id and user agent interceptors nor the NonAuth client's setup.
        return new OkHttpClient.Builder()
                .addInterceptor(LocalBackendInterceptor.INSTANCE)
                .build();
    }

    @Provides
    DeviceInfoProvider provideDeviceInfoProvider(@ForApplication Context applicationContext, TrackingDataPreferences trackingDataPreferences) {
        // Unscoped: each injection builds a new device info provider from the application context
        // and the tracking preferences.
        return new FandomDeviceInfoProvider(applicationContext, trackingDataPreferences);
    }

    @Provides
    DeviceIdInterceptor provideDeviceIdInterceptor(DeviceInfoProvider deviceInfoProvider) {
        return new DeviceIdInterceptor(deviceInfoProvider);
    }

    @Provides
    UserAgentInterceptor provideUserAgentInterceptor() {
        return new UserAgentInterceptor();
    }

    @Provides
    InterceptorProvider provideInterceptorProvider(DeviceIdInterceptor deviceIdInterceptor,
                                                   UserAgentInterceptor userAgentInterceptor,
                                                   Moshi moshi) {
        // Each call returns a new fixed-size list with the device id interceptor first and the
        // user agent interceptor second; Arrays.asList rejects add or remove.
        return () -> {
            return Arrays.asList(deviceIdInterceptor, userAgentInterceptor);
        };
    }

    private static List singletonMockInterceptorList(MockResponseInterceptor interceptor) {
        return Collections.singletonList(interceptor);
    }

    @JwPlayer
    @Provides
    @Singleton
    Retrofit provideJwPlayerRetrofit(@NonAuth OkHttpClient okhttp,
                                     SchedulerProvider schedulerProvider,
                                     Moshi moshi) {
        // This Retrofit shares the NonAuth OkHttpClient and io scheduler but points at a fixed
        // host, so JwService calls never go through ServicesUrlProvider.
        return new Retrofit.Builder()
                .baseUrl("https://cdn.jwplayer.com/")
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulerProvider.io()))
                .client(okhttp)
                .build();
    }

    @Provides
    @Singleton
    public JwService provideJwService(@JwPlayer Retrofit retrofit) {
        return retrofit.create(JwService.class);
    }

    @Provides
    public SignUpRequestProvider provideSignUpRequestProvider(UserRegistrationService userRegistrationService, ProofOfWork proofOfWork, Moshi moshi, @ForApplication Context context, ConnectionManager connectionManager) {
        // Unscoped, so every injection gets a new sign-up request provider, while its dependencies
        // keep their own scopes.
        return new DefaultSignUpRequestProvider(userRegistrationService, proofOfWork, moshi, context, connectionManager);
    }

    @Provides
    @Singleton
    public AndroidCookieManager provideAndroidCookieManager() {
        // Wraps the process-wide WebView CookieManager returned by getInstance(); singleton scope
        // keeps one wrapper around it.
        return new AndroidCookieManager(CookieManager.getInstance());
    }
}
