/*
 * Dagger module that provides an OkHttpClient qualified by @NonAuth, two private SharedPreferences
 * files told apart by @Removable and @NonRemovable, and a SchedulerProvider. Only the scheduler
 * provider is scoped as a singleton. The client is rebuilt each time it is injected. Android keeps
 * one SharedPreferences instance per file name, so repeated injections of either preferences
 * binding share the same instance.
 */
package com.midelin.core

import android.content.Context
import android.content.SharedPreferences
import com.midelin.core.interceptor.InterceptorProvider
import com.midelin.core.qualifier.ForApplication
import com.midelin.core.qualifier.NonAuth
import com.midelin.core.qualifier.NonRemovable
import com.midelin.core.qualifier.Removable
import com.midelin.core.scheduler.AndroidSchedulerProvider
import com.midelin.core.scheduler.SchedulerProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
class CoreModule {

    @NonAuth
    @Provides
    fun provideNonAuthOkHttpClient(interceptorProvider: InterceptorProvider): OkHttpClient {

        // The provider's interceptors are added in list order. LocalBackendInterceptor is appended
        // last, so on every request it runs after all of them.
        return OkHttpClient.Builder()
            .apply { interceptorProvider.interceptors.forEach { this.addInterceptor(it) } }
            .addInterceptor(com.midelin.app.api.LocalBackendInterceptor)
            .build()
    }

    @Removable
    @Provides
    fun provideRemovableSharedPreferences(@ForApplication context: Context): SharedPreferences {
        // Private mode keeps this file readable only by the app itself.
        return context.getSharedPreferences(PREFERENCES_NAME_REMOVABLE, Context.MODE_PRIVATE)
    }

    @NonRemovable
    @Provides
    fun provideNonRemovableSharedPreferences(@ForApplication context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFERENCES_NAME_NON_REMOVABLE, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideSchedulerProvider(): SchedulerProvider {
        return AndroidSchedulerProvider()
    }

    /**
     * Both file names are deprecated, yet the two preferences providers above still use them.
     */
    private companion object {
        @Deprecated("use dedicated shared preferences wrappers or runtime repositories")
        const val PREFERENCES_NAME_REMOVABLE = "fandom-preferences-removable"

        @Deprecated("use dedicated shared preferences wrappers or runtime repositories")
        const val PREFERENCES_NAME_NON_REMOVABLE = "fandom-preferences-non-removable"
    }
}
