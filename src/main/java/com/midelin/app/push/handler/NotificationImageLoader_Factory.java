/*
 * Builds NotificationImageLoader objects around a GlideBitmapLoader fetched from a provider. The
 * factory holds only that provider. get calls it each time and passes the result to newInstance,
 * which wraps it in a new NotificationImageLoader.
 */
package com.midelin.app.push.handler;

import com.midelin.app.image.GlideBitmapLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationImageLoader_Factory implements Factory<NotificationImageLoader> {
    private final Provider<GlideBitmapLoader> glideBitmapLoaderProvider;

    public NotificationImageLoader_Factory(
            final Provider<GlideBitmapLoader> glideBitmapLoaderProvider) {
        this.glideBitmapLoaderProvider=glideBitmapLoaderProvider;
    }

    @Override
    public NotificationImageLoader get() {
        return newInstance(glideBitmapLoaderProvider.get());
    }

    public static NotificationImageLoader_Factory create(
            final Provider<GlideBitmapLoader> glideBitmapLoaderProvider) {
        return new NotificationImageLoader_Factory(glideBitmapLoaderProvider);
    }

    /**
     * Usable without a factory instance by a caller that already holds a GlideBitmapLoader; no
     * null check is done here.
     */
    public static NotificationImageLoader newInstance(final GlideBitmapLoader glideBitmapLoader) {
        return new NotificationImageLoader(glideBitmapLoader);
    }
}
