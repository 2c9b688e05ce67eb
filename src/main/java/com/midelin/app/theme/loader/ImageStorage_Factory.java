/*
 * Supplies ImageStorage objects to Dagger from two providers: one for a File and one for an
 * LruCache of Bitmaps keyed by String. create() only stores the providers. get() resolves both and
 * passes them to newInstance(), which calls the constructor.
 */
package com.midelin.app.theme.loader;

import android.graphics.Bitmap;
import android.util.LruCache;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class ImageStorage_Factory implements Factory<ImageStorage> {
    private final Provider<File> internalStorageProvider;
    private final Provider<LruCache<String, Bitmap>> cacheProvider;

    public ImageStorage_Factory(Provider<File> internalStorageProvider, Provider<LruCache<String, Bitmap>> cacheProvider) {
        this.internalStorageProvider = internalStorageProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ImageStorage get() {
        // The file is fetched before the cache, matching the constructor's argument order. Whether
        // separate ImageStorage instances share a cache depends on what the cache provider
        // returns, not on this class.
        return newInstance(internalStorageProvider.get(), cacheProvider.get());
    }

    public static ImageStorage_Factory create(Provider<File> internalStorageProvider, Provider<LruCache<String, Bitmap>> cacheProvider) {
        return new ImageStorage_Factory(internalStorageProvider, cacheProvider);
    }

    public static ImageStorage newInstance(File internalStorage, LruCache<String, Bitmap> cache) {
        return new ImageStorage(internalStorage, cache);
    }
}
