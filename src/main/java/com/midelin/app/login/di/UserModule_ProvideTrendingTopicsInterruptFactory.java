/*
 * Produces an Interrupt for trending topics from a UserSessionManager, a SchedulerProvider and a
 * TimeProvider. get() resolves the three providers in that order and forwards them, with the
 * module, to the static provideTrendingTopicsInterrupt. That method calls the module and rejects a
 * null Interrupt. UserSessionManager is referenced without an import, so it resolves from this
 * same package. Each get() returns whatever the module builds for that call, and no instance is
 * kept here.
 */
package com.midelin.app.login.di;

import com.midelin.app.shared.TimeProvider;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.interrupt.Interrupt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link UserModule#provideTrendingTopicsInterrupt(UserSessionManager, SchedulerProvider, TimeProvider)}.
 */
public final class UserModule_ProvideTrendingTopicsInterruptFactory implements Factory<Interrupt> {

    private final UserModule module;

    /**
     * Held as a provider so the session manager is looked up at get() time rather than when the
     * factory is built.
     */
    private final Provider<UserSessionManager> userSessionManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<TimeProvider> timeProvider;

    public UserModule_ProvideTrendingTopicsInterruptFactory(UserModule module,
                                                            Provider<UserSessionManager> userSessionManagerProvider,
                                                            Provider<SchedulerProvider> schedulerProvider,
                                                            Provider<TimeProvider> timeProvider) {
        this.module = module;
        this.userSessionManagerProvider = userSessionManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.timeProvider = timeProvider;
    }

    /**
     * Calling get() repeatedly re-invokes the module, which may return a new Interrupt each time.
     */
    @Override public Interrupt get() {
        return provideTrendingTopicsInterrupt(module, userSessionManagerProvider.get(), schedulerProvider.get(), timeProvider.get());
    }

    public static UserModule_ProvideTrendingTopicsInterruptFactory create(UserModule module,
                                                                          Provider<UserSessionManager> userSessionManagerProvider,
                                                                          Provider<SchedulerProvider> schedulerProvider,
                                                                          Provider<TimeProvider> timeProvider) {
        return new UserModule_ProvideTrendingTopicsInterruptFactory(module, userSessionManagerProvider, schedulerProvider, timeProvider);
    }

    public static Interrupt provideTrendingTopicsInterrupt(UserModule module,
                                                           UserSessionManager userSessionManager,
                                                           SchedulerProvider schedulerProvider,
                                                           TimeProvider timeProvider) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideTrendingTopicsInterrupt(userSessionManager, schedulerProvider, timeProvider));
    }
}
