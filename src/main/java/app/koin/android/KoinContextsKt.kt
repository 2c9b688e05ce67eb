/*
 * Scope extensions that look up the Application or Context through g; any Exception is replaced by
 * throwing what hy.a_2 returns for a message naming androidContext().
 */
package app.koin.android

import android.app.Application
import android.content.Context

public fun org.koin.core.scope.Scope.requireApplication(): Application = try {
    g(Application::class, null, null)
} catch (ex: Exception) {
    throw hy.a_2("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
}

public fun org.koin.core.scope.Scope.requireContext(): Context = try {
    g(Context::class, null, null)
} catch (ex: Exception) {
    throw hy.a_2("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
}
