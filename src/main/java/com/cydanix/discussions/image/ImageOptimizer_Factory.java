/*
 * Dagger factory that builds an ImageOptimizer from a Context provider. get() asks the provider
 * for a fresh Context on every call and builds a new instance each time.
 */
package com.cydanix.discussions.image;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageOptimizer_Factory implements Factory<ImageOptimizer> {
    private final Provider<Context> contextProvider;

    public ImageOptimizer_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ImageOptimizer get() {
        // No caching here, so any single-instance scoping must come from the component.
        return newInstance(contextProvider.get());
    }

    public static ImageOptimizer_Factory create(Provider<Context> contextProvider) {
        return new ImageOptimizer_Factory(contextProvider);
    }

    public static ImageOptimizer newInstance(Context context) {
        return new ImageOptimizer(context);
    }
}
