/*
 * Defines a Dagger subcomponent that injects SignUpActivity. Its module builds a SignUpPresenter
 * from request, location, locale, field validation, scheduling, login state and privacy settings
 * dependencies. The module declares no other bindings, so each of those dependencies must come
 * from the parent graph or from constructor-injected classes.
 */
package com.midelin.app.login.di;

import com.midelin.app.login.api.LocationProvider;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.api.signup.SignUpRequestProvider;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.login.signup.SignUpActivity;
import com.midelin.app.login.signup.SignUpPresenter;
import com.midelin.app.login.social.LocaleHelper;
import com.midelin.app.login.validator.FieldValidator;
import com.midelin.core.scheduler.SchedulerProvider;

import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(
        modules = {SignUpActivityComponent.SignUpActivityModule.class}
)
public interface SignUpActivityComponent {
    void inject(SignUpActivity activity);

    @dagger.Module
    class SignUpActivityModule {

        /**
         * Returns a new presenter on each call; parameters go to the constructor in the same order
         * they are declared.
         */
        @Provides
        public SignUpPresenter providePresenter(SignUpRequestProvider signUpRequestProvider,
                                                LocationProvider locationProvider,
                                                LocaleHelper localeHelper,
                                                FieldValidator fieldValidator,
                                                SchedulerProvider schedulerProvider,
                                                LoginStateManager loginStateManager,
                                                PrivacySettingsProvider privacySettingsProvider) {
            return new SignUpPresenter(signUpRequestProvider, locationProvider, localeHelper,
                    fieldValidator, schedulerProvider, loginStateManager, privacySettingsProvider);
        }
    }
}
