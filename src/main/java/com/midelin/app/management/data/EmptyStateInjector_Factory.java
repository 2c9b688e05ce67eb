/*
 * Dagger factory that builds a new EmptyStateInjector on every get() call, while all callers of
 * create() share one factory object.
 */
package com.midelin.app.management.data;

import dagger.internal.Factory;

public final class EmptyStateInjector_Factory implements Factory<EmptyStateInjector> {

    @Override
    public EmptyStateInjector get() {
        return newInstance();
    }

    public static EmptyStateInjector_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static EmptyStateInjector newInstance() {
        return new EmptyStateInjector();
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE only when create() first touches this class, so
     * the shared factory is built lazily and without locking.
     */
    private static final class InstanceHolder {
        private static final EmptyStateInjector_Factory INSTANCE = new EmptyStateInjector_Factory();
    }
}
