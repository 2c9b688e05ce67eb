/*
 * Adapts SignInActivityModule.provideErrorResponseParser to Dagger's Factory interface. It keeps
 * the module and five providers from construction. get() resolves Moshi, the scheduler provider,
 * the context, the error mapper and the connection manager in that order, then forwards them to
 * the static method. That method invokes the module and rejects a null result. Because the module
 * constructs the parser with new, each get() yields a separate parser.
 */
package com.midelin.app.login.di;

import android.content.Context;

import com.midelin.app.login.ErrorMapper;
import com.midelin.app.login.api.signin.SignInErrorResponseParser;
import com.midelin.app.shared.ConnectionManager;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInActivityComponent_SignInActivityModule_ProvideErrorResponseParserFactory implements Factory<SignInErrorResponseParser> {
  private final SignInActivityComponent.SignInActivityModule module;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Must supply the application-qualified Context, since the module reads Resources from it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public SignInActivityComponent_SignInActivityModule_ProvideErrorResponseParserFactory(SignInActivityComponent.SignInActivityModule module,
      Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<Context> contextProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public SignInErrorResponseParser get() {
    return provideErrorResponseParser(module, moshiProvider.get(), schedulerProvider.get(), contextProvider.get(), errorMapperProvider.get(), connectionManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static SignInActivityComponent_SignInActivityModule_ProvideErrorResponseParserFactory create(
      SignInActivityComponent.SignInActivityModule module, Provider<Moshi> moshiProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<Context> contextProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new SignInActivityComponent_SignInActivityModule_ProvideErrorResponseParserFactory(module, moshiProvider, schedulerProvider, contextProvider, errorMapperProvider, connectionManagerProvider);
  }

  /**
   * Usable without a Factory when the arguments are already at hand. The order follows the module
   * method, and a null from the module raises an exception instead of being returned.
   */
  public static SignInErrorResponseParser provideErrorResponseParser(
      SignInActivityComponent.SignInActivityModule instance, Moshi moshi,
      SchedulerProvider schedulerProvider, Context context, ErrorMapper errorMapper,
      ConnectionManager connectionManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorResponseParser(moshi, schedulerProvider, context, errorMapper, connectionManager));
  }
}
