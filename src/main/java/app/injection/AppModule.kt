/*
 * Registers Koin factories for the shortcut features, using real implementations on Android O (API
 * 26) and above and no-op ones below it. Each factory builds a new instance per injection, and
 * DynamicShortcutsController is assembled from the application plus six dependencies resolved from
 * the graph.
 */
package app.injection

import android.os.Build
import launch.ShortcutIntentFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule = module {
    factory<ShortcutPublisher> {
        // The version check runs inside the factory, so each injection of the interface gets the
        // variant for the running device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManagerPublisher(androidContext())
        } else {
            NoOpShortcutPublisher()
        }
    }
    factory<InterestChangeListener> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            InterestRemover(get(), get(), get())
        } else {
            NoOpInterestChangeListener()
        }
    }
    factory<BookmarkStorage> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutsRefreshJobScheduler(androidContext())
        } else {
            NoOpShortcutsScheduler()
        }
    }
    factory {
        ShortcutIconFactory(androidContext())
    }
    factory {
        // The first argument resolves only a definition registered under this exact qualifier
        // name.
        ShortcutImageLoader(get(named("NoN_AUTH")), get(), get())
    }
    factory {
        ShortcutIntentFactory(androidContext())
    }
    factory {
        DynamicShortcutsController(androidApplication(), get(), get(), get(), get(), get(), get())
    }
}
