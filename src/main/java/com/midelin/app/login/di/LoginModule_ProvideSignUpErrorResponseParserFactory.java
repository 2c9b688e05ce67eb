/*
 * Adapts LoginModule.provideSignUpErrorResponseParser to Dagger's Factory interface. The
 * constructor stores the module plus six providers. get() resolves each provider in the order
 * context, Moshi, error mapper, connection manager, privacy settings and tracker, then forwards
 * the values to the static provide method. That method calls the module and null-checks the
 * result. create() only wraps the providers and resolves nothing.
 */
package com.midelin.app.login.di;

import android.content.Context;

import com.midelin.app.login.ErrorMapper;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.api.signup.SignUpErrorResponseParser;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.app.tracking.Tracker;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideSignUpErrorResponseParserFactory implements Factory<SignUpErrorResponseParser> {
  private final LoginModule module;

  /**
   * Supplies the application-qualified Context; the module only reads its Resources from it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<PrivacySettingsProvider> privacySettingsProvider;

  private final Provider<Tracker> trackerProvider;

  public LoginModule_ProvideSignUpErrorResponseParserFactory(LoginModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<PrivacySettingsProvider> privacySettingsProvider,
      Provider<Tracker> trackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.privacySettingsProvider = privacySettingsProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Providers are resolved on every call, and the module builds the parser with new, so each call
   * yields a new parser; any sharing of its dependencies comes from how their providers are
   * scoped.
   */
  @Override
  public SignUpErrorResponseParser get() {
    return provideSignUpErrorResponseParser(module, contextProvider.get(), moshiProvider.get(), errorMapperProvider.get(), connectionManagerProvider.get(), privacySettingsProvider.get(), trackerProvider.get());
  }

  public static LoginModule_ProvideSignUpErrorResponseParserFactory create(LoginModule module,
      Provider<Context> contextProvider, Provider<Moshi> moshiProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<PrivacySettingsProvider> privacySettingsProvider,
      Provider<Tracker> trackerProvider) {
    return new LoginModule_ProvideSignUpErrorResponseParserFactory(module, contextProvider, moshiProvider, errorMapperProvider, connectionManagerProvider, privacySettingsProvider, trackerProvider);
  }

  /**
   * Argument order here follows the module method's parameter list, which differs from the parser
   * constructor's order. The module does the reordering and turns the Context into Resources. A
   * null return throws rather than passing through.
   */
  public static SignUpErrorResponseParser provideSignUpErrorResponseParser(LoginModule instance,
      Context context, Moshi moshi, ErrorMapper errorMapper,
      ConnectionManager connectionManager, PrivacySettingsProvider privacySettingsProvider,
      Tracker tracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpErrorResponseParser(context, moshi, errorMapper, connectionManager, privacySettingsProvider, tracker));
  }
}
