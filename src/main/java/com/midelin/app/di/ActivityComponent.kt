/*
 * Declares a Dagger subcomponent whose inject methods fill the @Inject members of the app's own
 * activities, with one overload per activity class.
 */
package com.midelin.app.di

import com.midelin.app.home.HomeActivity
import com.midelin.app.lightbox.LightboxActivity
import com.midelin.app.login.landing.LoginLandingActivity
import com.midelin.app.login.social.SocialSignUpActivity
import com.midelin.app.login.social.connect.SocialConnectActivity
import com.midelin.app.management.InterestSelectionActivity
import com.midelin.app.splash.SplashActivity

import dagger.Subcomponent

/**
 * Dagger picks the overload by the argument's declared type, so a subclass passed as its parent
 * type gets only the parent's members injected.
 */
@Subcomponent
interface ActivityComponent {

    fun inject(activity: HomeActivity)

    fun inject(activity: LightboxActivity)

    fun inject(activity: LoginLandingActivity)

    fun inject(activity: SocialSignUpActivity)

    fun inject(activity: SocialConnectActivity)

    fun inject(activity: InterestSelectionActivity)

    fun inject(activity: SplashActivity)
}
