/*
 * Creates the Interrupt returned by the module's provideUapFeedAdInterrupt, feeding it an
 * AdProvider and a SchedulerProvider. Both providers are stored at construction and resolved on
 * each get() call, the ad provider first. Nothing is cached by this factory.
 */
package com.midelin.app.login.di;

import com.midelin.app.ad.AdProvider;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.interrupt.Interrupt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link UserModule#provideUapFeedAdInterrupt(AdProvider, SchedulerProvider)}.
 */
public final class UserModule_ProvideUapFeedAdInterruptFactory implements Factory<Interrupt> {

    private final UserModule module;
    private final Provider<AdProvider> adProvider;
    /**
     * Resolved only inside get(), after the ad provider.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    public UserModule_ProvideUapFeedAdInterruptFactory(UserModule module,
                                                       Provider<AdProvider> adProvider,
                                                       Provider<SchedulerProvider> schedulerProvider) {
        this.module = module;
        this.adProvider = adProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Interrupt get() {
        // The module is called once per get(). If it builds a fresh Interrupt, callers receive
        // distinct instances.
        return provideUapFeedAdInterrupt(module, adProvider.get(), schedulerProvider.get());
    }

    public static UserModule_ProvideUapFeedAdInterruptFactory create(UserModule module,
                                                                     Provider<AdProvider> adProvider,
                                                                     Provider<SchedulerProvider> schedulerProvider) {
        return new UserModule_ProvideUapFeedAdInterruptFactory(module, adProvider, schedulerProvider);
    }

    public static Interrupt provideUapFeedAdInterrupt(UserModule module,
                                                      AdProvider adProvider,
                                                      SchedulerProvider schedulerProvider) {
        // NullPointerException is thrown when the module returns null, which keeps null out of
        // injection.
        return Preconditions.checkNotNullFromProvides(module.provideUapFeedAdInterrupt(adProvider, schedulerProvider));
    }
}
