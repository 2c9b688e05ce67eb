/*
 * Dagger factory that gets a Context from its provider and passes it, with the held NetworkModule,
 * to provideConnectionManager, failing on a null result.
 */
package com.midelin.app.api;

import android.content.Context;

import com.midelin.app.shared.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideConnectionManagerFactory implements Factory<ConnectionManager> {
  private final NetworkModule module;

  // Supplies the context that the module method expects to be the application-qualified one.
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConnectionManagerFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionManager get() {
    // Each get() asks for the context again and makes a new ConnectionManager through the module;
    // this factory keeps no copy.
    return provideConnectionManager(module, contextProvider.get());
  }

  public static NetworkModule_ProvideConnectionManagerFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectionManagerFactory(module, contextProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideConnectionManager(Context)}.
   */
  public static ConnectionManager provideConnectionManager(NetworkModule instance, Context context) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionManager(context));
  }
}
