/*
 * Builds BitmapOperations objects for Dagger. get() takes a DisplayMetrics from the stored
 * provider and passes it to newInstance(), which calls the constructor. create() only wraps a
 * provider.
 */
package com.midelin.app.theme.loader;

import android.util.DisplayMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BitmapOperations_Factory implements Factory<BitmapOperations> {
    private final Provider<DisplayMetrics> displayMetricsProvider;

    public BitmapOperations_Factory(Provider<DisplayMetrics> displayMetricsProvider) {
        this.displayMetricsProvider = displayMetricsProvider;
    }

    @Override
    public BitmapOperations get() {
        // Each get() asks the provider for metrics again and constructs a new BitmapOperations.
        return newInstance(displayMetricsProvider.get());
    }

    public static BitmapOperations_Factory create(Provider<DisplayMetrics> displayMetricsProvider) {
        return new BitmapOperations_Factory(displayMetricsProvider);
    }

    public static BitmapOperations newInstance(DisplayMetrics displayMetrics) {
        return new BitmapOperations(displayMetrics);
    }
}
