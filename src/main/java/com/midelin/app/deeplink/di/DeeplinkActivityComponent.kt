/*
 * Declares a Dagger subcomponent that injects DeepLinkActivity and supplies the objects that turn
 * a link into an Intent. Its module builds DeeplinkHandler from the loader, data parser, intent
 * parser, action executor, tracker and Moshi. The loader and intent parser are built here from
 * their own collaborators. Dagger resolves the other dependencies through @Inject constructors or
 * the parent graph.
 */
package com.midelin.app.deeplink.di

import com.midelin.app.api.feed.FeedItemMapper
import com.midelin.app.deeplink.DeepLinkActivity
import com.midelin.app.deeplink.helper.DeeplinkAdditionalActionExecutor
import com.midelin.app.deeplink.helper.DeeplinkDataParser
import com.midelin.app.deeplink.helper.DeeplinkHandler
import com.midelin.app.deeplink.helper.DeeplinkIntentParser
import com.midelin.app.deeplink.helper.DeeplinkLoader
import com.midelin.app.deeplink.helper.DeeplinkTracker
import com.midelin.app.interest.api.NamespaceMapper
import com.midelin.app.interests.data.InterestThemeMapper
import com.midelin.app.login.di.UserSessionManager
import com.midelin.app.shared.ConnectionManager
import com.midelin.app.webview.original.OriginalWebViewIntentHelper
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * As a subcomponent it can use every binding of its parent component. Types this module does not
 * provide, such as Moshi or ConnectionManager, are looked up there.
 */
@Subcomponent(modules = [(DeeplinkActivityComponent.DeeplinkActivityModule::class)])
interface DeeplinkActivityComponent {

    /**
     * Fills the activity's injected fields. It must run before the activity touches the handler.
     */
    fun inject(activity: DeepLinkActivity)

    @Module
    class DeeplinkActivityModule {

        // There is no scope on this method or the subcomponent, so each injection builds a new
        // DeeplinkHandler with its own JSON adapter.
        @Provides
        fun provideDeeplinkHandler(deeplinkLoader: DeeplinkLoader, deeplinkDataParser: DeeplinkDataParser,
                                   deeplinkIntentParser: DeeplinkIntentParser,
                                   deeplinkAdditionalActionExecutor: DeeplinkAdditionalActionExecutor,
                                   deeplinkTracker: DeeplinkTracker, moshi: Moshi): DeeplinkHandler =
            DeeplinkHandler(deeplinkLoader, deeplinkDataParser, deeplinkIntentParser,
                deeplinkAdditionalActionExecutor, deeplinkTracker, moshi)

        // Despite the method name, this binds DeeplinkLoader.
        @Provides
        fun provideDeeplinkManager(userSessionManager: UserSessionManager,
                                   connectionManager: ConnectionManager): DeeplinkLoader =
            DeeplinkLoader(userSessionManager, connectionManager)

        @Provides
        fun provideDeeplinkIntentParser(namespaceMapper: NamespaceMapper,
                                        themeMapper: InterestThemeMapper,
                                        feedItemMapper: FeedItemMapper,
                                        originalWebViewIntentHelper: OriginalWebViewIntentHelper): DeeplinkIntentParser =
            DeeplinkIntentParser(namespaceMapper, themeMapper, feedItemMapper, originalWebViewIntentHelper)


    }

}
