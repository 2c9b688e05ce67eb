/*
 * Supplies ThemeImageLoader objects to Dagger by combining four dependencies: an ImageLoader, a
 * BitmapOperations, an ImageStorage and a Vignette. create() only wraps the providers, so nothing
 * is resolved until get() runs. get() then asks each provider for a value and passes the four
 * values to newInstance(), which calls the constructor.
 */
package com.midelin.app.theme.loader;

import com.midelin.app.vignette.Vignette;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThemeImageLoader_Factory implements Factory<ThemeImageLoader> {
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<BitmapOperations> bitmapOperationsProvider;
    private final Provider<ImageStorage> imageStorageProvider;
    private final Provider<Vignette> vignetteProvider;

    public ThemeImageLoader_Factory(Provider<ImageLoader> imageLoaderProvider, Provider<BitmapOperations> bitmapOperationsProvider, Provider<ImageStorage> imageStorageProvider, Provider<Vignette> vignetteProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.bitmapOperationsProvider = bitmapOperationsProvider;
        this.imageStorageProvider = imageStorageProvider;
        this.vignetteProvider = vignetteProvider;
    }

    @Override
    public ThemeImageLoader get() {
        // The providers are called left to right, in constructor order. If one throws, no
        // ThemeImageLoader is built and the values already fetched are discarded.
        return newInstance(imageLoaderProvider.get(), bitmapOperationsProvider.get(), imageStorageProvider.get(), vignetteProvider.get());
    }

    public static ThemeImageLoader_Factory create(Provider<ImageLoader> imageLoaderProvider, Provider<BitmapOperations> bitmapOperationsProvider, Provider<ImageStorage> imageStorageProvider, Provider<Vignette> vignetteProvider) {
        return new ThemeImageLoader_Factory(imageLoaderProvider, bitmapOperationsProvider, imageStorageProvider, vignetteProvider);
    }

    /**
     * Lets callers that already hold all four dependencies build the loader directly, skipping the
     * providers.
     */
    public static ThemeImageLoader newInstance(ImageLoader imageLoader, BitmapOperations bitmapOperations, ImageStorage imageStorage, Vignette vignette) {
        return new ThemeImageLoader(imageLoader, bitmapOperations, imageStorage, vignette);
    }
}
