package app.deeplink3

import app.moderation.PrivacySettingsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What DeepLinkActivity resolves a link with: the backend's deeplink endpoint, the parser and the intent factory. */
val deeplinkModule = module {
    factory { DeeplinkRepository(get(), get()) }
    factory { DeeplinkDataParser() }
    factory { DeeplinkIntentFactory(get(), get(), get(), get()) }
    factory { DeeplinkAdditionalActionExecutor(get(), PrivacySettingsProvider(androidContext())) }
    factory { DeeplinkTracker(get()) }
    factory { DeeplinkIntentResolver(get(), get(), get(), get(), get(), get()) }
}
