/*
 * Builds the home-feed InterrupterLoader by resolving the interrupt set and passing it to the
 * module's provideFeedInterrupter method.
 */
package com.midelin.app.login.di;

import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.commons.interrupt.InterrupterLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class UserModule_ProvideFeedInterrupterFactory implements Factory<InterrupterLoader> {
  private final UserModule module;

  private final Provider<Set<Interrupt>> interruptsProvider;

  public UserModule_ProvideFeedInterrupterFactory(UserModule module,
      Provider<Set<Interrupt>> interruptsProvider) {
    this.module = module;
    this.interruptsProvider = interruptsProvider;
  }

  @Override
  public InterrupterLoader get() {
    // The set is resolved anew on each call, so its contributed interrupts are rebuilt with it.
    return provideFeedInterrupter(module, interruptsProvider.get());
  }

  public static UserModule_ProvideFeedInterrupterFactory create(UserModule module,
      Provider<Set<Interrupt>> interruptsProvider) {
    return new UserModule_ProvideFeedInterrupterFactory(module, interruptsProvider);
  }

  public static InterrupterLoader provideFeedInterrupter(UserModule instance,
      Set<Interrupt> interrupts) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedInterrupter(interrupts));
  }
}
