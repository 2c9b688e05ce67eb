package app.di16

import app.bindings.UserSessionAdapter
import app.di20.ServiceProvider
import app.logout.SignOutTask
import app.session.UserSessionRepository
import com.cydanix.discussions.user.DiscussionUserProvider
import com.cydanix.discussions.user.UserStateAdapter
import com.squareup.moshi.Moshi
import config.EnvironmentUrls
import editor.EditorApi
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import social.api.DiscussionApi

/**
 * The signed-in user, the community's discussion API and the editor API, taken out of appModule
 * so they bind while the rest of it waits on its classes.
 */
val coreModule: Module = module {
  // Both UserStateAdapter and DiscussionUserProvider are backed by UserSessionAdapter. Each is a
  // separate factory, so the two never share an instance, and every lookup builds a new one.
  factory<UserStateAdapter> {
    UserSessionAdapter(get<UserSessionRepository>(), get<SignOutTask>())
  }
  factory<DiscussionUserProvider> {
    UserSessionAdapter(get<UserSessionRepository>(), get<SignOutTask>())
  }
  // The community URL also goes through resolveBaseUrl, so a path on it is stripped too. The slash
  // appended to a passed-in URL does not survive either.
  factory<DiscussionApi> { params ->
    // An optional first parameter overrides the community URL used as base.
    val baseUrl = resolveBaseUrl(
      if (params.isNotEmpty()) params.get<String>(0) + "/"
      else get<EnvironmentUrls>().communityUrl
    )
    Retrofit.Builder()
      .baseUrl(baseUrl)
      .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .client(get<ServiceProvider>().httpClient)
      .build()
      .create(DiscussionApi::class.java)
  }
  factory<EditorApi> {
    // Only the scalars converter is installed and there is no call adapter. That means endpoints
    // must return Call with String or primitive bodies. The client is the one qualified
    // "NoN_AUTH", not ServiceProvider's.
    val api: EditorApi = Retrofit.Builder()
      .baseUrl(get<EnvironmentUrls>().communityUrl)
      .addConverterFactory(ScalarsConverterFactory.create())
      .client(get<OkHttpClient>(named("NoN_AUTH")))
      .build()
      .create(EditorApi::class.java)
    api
  }
}

// Keeps only the scheme and host of the given URL; falls back to the community URL when it can't be parsed.
private fun Scope.resolveBaseUrl(uri: String): String {
  // Only the scheme and host survive, so any port, path or query is dropped. A URL with a port and
  // a path below the host comes back as just the scheme plus host. The result has no trailing
  // slash. Input that can't be parsed falls back to the community URL unchanged, path included.
  return uri.toHttpUrlOrNull()?.let { url ->
    (if (url.isHttps) "https://" else "http://") + url.host
  } ?: get<EnvironmentUrls>().communityUrl
}
