/*
 * Lets the graph obtain a CuratedRepository from UserModule, either through a factory instance
 * that resolves the service lazily or through the static method when the service is already in
 * hand.
 */
package com.midelin.app.login.di;

import com.midelin.app.api.MobileFandomService;
import com.midelin.app.wiki.home.domain.CuratedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_CuratedRepositoryFactory implements Factory<CuratedRepository> {
  private final UserModule module;

  private final Provider<MobileFandomService> mobileFandomServiceProvider;

  public UserModule_CuratedRepositoryFactory(UserModule module,
      Provider<MobileFandomService> mobileFandomServiceProvider) {
    this.module = module;
    this.mobileFandomServiceProvider = mobileFandomServiceProvider;
  }

  @Override
  public CuratedRepository get() {
    // Fetches the service from its Provider on every call, and the module builds a new repository
    // each time.
    return curatedRepository(module, mobileFandomServiceProvider.get());
  }

  public static UserModule_CuratedRepositoryFactory create(UserModule module,
      Provider<MobileFandomService> mobileFandomServiceProvider) {
    return new UserModule_CuratedRepositoryFactory(module, mobileFandomServiceProvider);
  }

  public static CuratedRepository curatedRepository(UserModule instance,
      MobileFandomService mobileFandomService) {
    // Throws NullPointerException if the module method returns null, because the binding is not
    // marked @Nullable.
    return Preconditions.checkNotNullFromProvides(
        instance.curatedRepository(mobileFandomService));
  }
}
