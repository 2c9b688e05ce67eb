/*
 * Sets up the Twitch sign-in fragment's dependencies as a Dagger subcomponent. ServicesUrlProvider
 * feeds a new TwitchUrlProvider, which, together with the scheduler and Moshi, builds
 * TwitchAuthPresenter. That presenter is then wrapped in a GenericJavascriptInterface. Because
 * providePresenter carries TwitchAuthScope, one component instance yields a single presenter, so
 * the JavaScript interface and the fragment share it.
 */
package com.midelin.app.login.twitch

import com.midelin.app.api.ServicesUrlProvider
import com.midelin.core.scheduler.SchedulerProvider
import com.squareup.moshi.Moshi
import com.cydanix.commons.di.FragmentComponentBuilder
import com.cydanix.commons.di.fragment.FragmentComponent
import com.cydanix.commons.di.fragment.FragmentModule
import com.cydanix.commons.utils.GenericJavascriptInterface
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@TwitchAuthScope
@Subcomponent(modules = arrayOf(TwitchAuthFragmentComponent.TwitchAuthFragmentModule::class))
interface TwitchAuthFragmentComponent : FragmentComponent<TwitchAuthFragment> {
    @Subcomponent.Builder
    interface Builder : FragmentComponentBuilder<TwitchAuthFragmentModule, TwitchAuthFragmentComponent>

    @Module
    class TwitchAuthFragmentModule(private val fragment: TwitchAuthFragment) : FragmentModule<TwitchAuthFragment>(fragment) {
        /**
         * Scoped, so repeated requests within one component return the same presenter instance.
         */
        @TwitchAuthScope
        @Provides
        fun providePresenter(schedulerProvider: SchedulerProvider, twitchUrlProvider: TwitchUrlProvider, moshi: Moshi): TwitchAuthPresenter {
            return TwitchAuthPresenter(schedulerProvider, twitchUrlProvider, moshi)
        }

        @Provides
        fun provideJavascriptInterface(@TwitchAuthScope presenter: TwitchAuthPresenter): GenericJavascriptInterface {
            return GenericJavascriptInterface(presenter)
        }

        /**
         * Unscoped, so a new TwitchUrlProvider is built for each request.
         */
        @Provides
        fun provideTwitchUrlProvider(servicesUrlProvider: ServicesUrlProvider): TwitchUrlProvider {
            return TwitchUrlProvider(servicesUrlProvider)
        }
    }
}
