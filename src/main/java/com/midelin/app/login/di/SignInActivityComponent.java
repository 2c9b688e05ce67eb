/*
 * Defines a Dagger subcomponent that injects SignInActivity, together with a module that wires a
 * SignInPresenter and the SignInErrorResponseParser it depends on. The presenter binding takes the
 * parser as a parameter, so Dagger resolves it through provideErrorResponseParser in the same
 * module. Both methods build new objects on each call.
 */
package com.midelin.app.login.di;

import android.content.Context;

import com.midelin.app.login.ErrorMapper;
import com.midelin.app.login.api.AuthService;
import com.midelin.app.login.api.signin.SignInErrorResponseParser;
import com.midelin.app.login.manager.LoginStateManager;
import com.midelin.app.login.signin.SignInActivity;
import com.midelin.app.login.signin.SignInPresenter;
import com.midelin.app.settings.domain.UserLangCodeProvider;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.core.qualifier.ForApplication;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;
import com.cydanix.commons.utils.DurationProvider;

import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(
    modules = {com.midelin.app.login.di.SignInActivityComponent.SignInActivityModule.class}
)
public interface SignInActivityComponent {
  // Fills the activity's injectable members from this subcomponent's bindings; until it runs,
  // those members are unset.
  void inject(SignInActivity activity);

  @dagger.Module
  class SignInActivityModule {

    @Provides
    public SignInPresenter providePresenter(AuthService authService,
                                            SchedulerProvider schedulerProvider,
                                            SignInErrorResponseParser signInErrorResponseParser,
                                            LoginStateManager loginStateManager,
                                            UserLangCodeProvider languageProvider,
                                            DurationProvider durationProvider) {
      return new SignInPresenter(authService, schedulerProvider, signInErrorResponseParser,
          loginStateManager, languageProvider, durationProvider);
    }

    /**
     * The parser receives the application context's Resources instead of the Context, plus the
     * scheduler provider, error mapping and connectivity. The constructor order differs from this
     * parameter list: resources come third and the error mapper fourth.
     */
    @Provides
    public SignInErrorResponseParser provideErrorResponseParser(Moshi moshi,
                                                                SchedulerProvider schedulerProvider,
                                                                @ForApplication Context context,
                                                                ErrorMapper errorMapper,
                                                                ConnectionManager connectionManager
    ) {
      return new SignInErrorResponseParser(moshi, schedulerProvider, context.getResources(), errorMapper, connectionManager);
    }
  }
}
