/*
 * Dagger subcomponent that injects CuratedWebViewActivity. Its module keeps a Context to build the
 * ApplicationThemeProvider, which in turn feeds WebViewUrlHelper. Neither provider is scoped, so
 * each request builds a new instance.
 */
package com.midelin.app.webview

import android.content.Context
import com.midelin.app.shared.darkmode.ApplicationThemeProvider
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(modules = [CuratedWebViewActivityComponent.CuratedWebViewModule::class])
interface CuratedWebViewActivityComponent {

    fun inject(activity: CuratedWebViewActivity)

    @Module
    class CuratedWebViewModule(private val context: Context) {
        @Provides
        internal fun provideWebViewUrlHelper(applicationThemeProvider: ApplicationThemeProvider): WebViewUrlHelper {
            return WebViewUrlHelper(applicationThemeProvider)
        }

        @Provides
        internal fun provideApplicationThemeProvider(): ApplicationThemeProvider =
            ApplicationThemeProvider(context)
    }
}
