/*
 * Adapts LoginModule.provideGoogleClientId to Dagger's Factory interface, delegating every get()
 * to the module instance passed at construction.
 */
package com.midelin.app.login.di;

import com.midelin.app.login.google.GoogleClientId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideGoogleClientIdFactory implements Factory<GoogleClientId> {
  private final LoginModule module;

  public LoginModule_ProvideGoogleClientIdFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public GoogleClientId get() {
    return provideGoogleClientId(module);
  }

  public static LoginModule_ProvideGoogleClientIdFactory create(LoginModule module) {
    return new LoginModule_ProvideGoogleClientIdFactory(module);
  }

  /**
   * Throws if the module method returns null, because checkNotNullFromProvides rejects null
   * results from Provides methods.
   */
  public static GoogleClientId provideGoogleClientId(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleClientId());
  }
}
