package app.di

import android.webkit.CookieManager
import app.auth.DeviceHeaderInterceptor
import app.auth.UserAgentInterceptor
import app.network.ConnectivityChecker
import app.signup2.SignUpRepository
import app.signup2.SignUpService
import auth.UserRegistrationService
import auth.core.ProofOfWork
import com.midelin.app.shared.Sha1Hasher
import auth.validation.CredentialsValidationRules
import auth.validation.CredentialsValidator
import com.midelin.app.login.api.AuthService
import com.squareup.moshi.Moshi
import config.DefaultEnvironmentUrls
import config.EnvironmentUrls
import com.midelin.core.interceptor.InterceptorProvider
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.midelin.core.scheduler.SchedulerProvider
import session.WebCookieWriter

/**
 * Koin module with the networking, sign-up and cookie bindings.
 */
object AppModule {
    val module = module {
        single<EnvironmentUrls> { DefaultEnvironmentUrls(true) }

        // 25 MB OkHttp cache.
        single<Cache> {
            // 25L * 1024L * 1024L = 26,214,400 bytes, placed in a "cache" subdirectory of the app
            // cache dir, which Android may clear when storage runs low.
            Cache(
                File(androidContext().cacheDir, "cache"),
                25L * 1024L * 1024L, // 25 MB
            )
        }

        single { ConnectivityChecker(androidContext()) }

        // Retrofit on the environment URL, using the unauthenticated OkHttp client.
        single(named("NoN_AUTH")) {
            // The base URL is read once from the single EnvironmentUrls, so it stays fixed for the
            // life of this Retrofit.
            Retrofit.Builder()
                .baseUrl(get<EnvironmentUrls>().url)
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(get<SchedulerProvider>().io()))
                .client(get<OkHttpClient>(named("NoN_AUTH")))
                .build()
        }

        single<CredentialsValidationRules> {
            // Resources come from the application context, not from an Activity.
            CredentialsValidator(get<Retrofit>(named("NoN_AUTH")).create(AuthService::class.java), get(), androidContext().resources)
        }

        // OkHttp client for image loading.
        single(named("ForGlide")) { OkHttpClient.Builder().addInterceptor(com.midelin.app.api.LocalBackendInterceptor).build() }

        factory { DeviceHeaderInterceptor(get()) }
        factory { UserAgentInterceptor(get()) }

        // The interceptors are resolved anew on every call.
        factory<InterceptorProvider> {
            object : InterceptorProvider {
                override val interceptors: List<Interceptor>
                    get() = listOf(get<DeviceHeaderInterceptor>(), get<UserAgentInterceptor>())
            }
        }

        // Retrofit for the JW Player CDN, using the unauthenticated OkHttp client.
        single(named("JwPlayer")) {
            // The trailing slash is required: Retrofit rejects a base URL whose path does not end
            // in "/".
            Retrofit.Builder()
                .baseUrl("https://cdn.jwplayer.com/")
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(get<SchedulerProvider>().io()))
                .client(get<OkHttpClient>(named("NoN_AUTH")))
                .build()
        }

        // Factory bindings, so each ProofOfWork receives its own Sha1Hasher.
        factory { ProofOfWork(get<Sha1Hasher>()) }
        factory { Sha1Hasher() }
        factory<SignUpService> {
            // A new repository, and a new UserRegistrationService proxy, is built on every injection;
            // the Retrofit it comes from is shared.
            SignUpRepository(
                userRegistrationService = get<Retrofit>(named("NoN_AUTH")).create(UserRegistrationService::class.java),
                proofOfWork = get(),
                moshi = get(),
                context = androidContext(),
                connectionManager = get(),
            )
        }

        // Wrapper around the global WebView CookieManager.
        single { WebCookieWriter(CookieManager.getInstance()) }
    }
}
