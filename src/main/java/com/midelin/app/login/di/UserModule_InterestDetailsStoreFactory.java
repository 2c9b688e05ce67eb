/*
 * Supplies an InterestDetailsStore by resolving three dependencies from their Providers and
 * passing them to the module's interestDetailsStore method. The factory instance defers that
 * resolution until get() is called, while the static method serves callers that already hold all
 * three. Both routes end in the same null check.
 */
package com.midelin.app.login.di;

import com.midelin.app.api.MobileFandomService;
import com.midelin.app.interest.api.InterestDetailsMapper;
import com.midelin.app.interest.api.InterestDetailsStore;
import com.midelin.app.shared.ConnectionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_InterestDetailsStoreFactory implements Factory<InterestDetailsStore> {
  private final UserModule module;

  private final Provider<MobileFandomService> mobileFandomServiceProvider;

  private final Provider<InterestDetailsMapper> interestDetailsMapperProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  public UserModule_InterestDetailsStoreFactory(UserModule module,
      Provider<MobileFandomService> mobileFandomServiceProvider,
      Provider<InterestDetailsMapper> interestDetailsMapperProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    this.module = module;
    this.mobileFandomServiceProvider = mobileFandomServiceProvider;
    this.interestDetailsMapperProvider = interestDetailsMapperProvider;
    this.connectionManagerProvider = connectionManagerProvider;
  }

  @Override
  public InterestDetailsStore get() {
    // All three Providers are resolved in argument order on each call. The factory keeps no cached
    // result, so every call returns a store newly built by the module.
    return interestDetailsStore(module, mobileFandomServiceProvider.get(), interestDetailsMapperProvider.get(), connectionManagerProvider.get());
  }

  public static UserModule_InterestDetailsStoreFactory create(UserModule module,
      Provider<MobileFandomService> mobileFandomServiceProvider,
      Provider<InterestDetailsMapper> interestDetailsMapperProvider,
      Provider<ConnectionManager> connectionManagerProvider) {
    return new UserModule_InterestDetailsStoreFactory(module, mobileFandomServiceProvider, interestDetailsMapperProvider, connectionManagerProvider);
  }

  public static InterestDetailsStore interestDetailsStore(UserModule instance,
      MobileFandomService mobileFandomService, InterestDetailsMapper interestDetailsMapper,
      ConnectionManager connectionManager) {
    // A null from the module method fails here with NullPointerException rather than reaching
    // whoever injected the store.
    return Preconditions.checkNotNullFromProvides(instance.interestDetailsStore(mobileFandomService, interestDetailsMapper, connectionManager));
  }
}
