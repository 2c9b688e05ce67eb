package di2

import app.deeplink.DeepLinkRouter
import app.deeplink2.FandomTopicHandler
import app.deeplink2.YoutubeLinkHandler
import org.koin.dsl.module

val appModule = module {
    // A new router is built on each injection; FandomTopicHandler's dependency comes from Koin.
    factory {
        DeepLinkRouter(
                setOf(
                        FandomTopicHandler(get()),
                        YoutubeLinkHandler()
                )
        )
    }
}
