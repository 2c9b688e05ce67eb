/*
 * Factory that Glide calls to build EmptyImage loaders; each build returns a new loader that
 * shares the single bitmap pool handed in at registration.
 */
package com.midelin.app.glide.empty;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class EmptyImageModelLoaderFactory implements ModelLoaderFactory<EmptyImage, InputStream> {

    private final BitmapPool bitmapPool;

    public EmptyImageModelLoaderFactory(final BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public ModelLoader<EmptyImage, InputStream> build(MultiModelLoaderFactory multiFactory) {
        // The multiFactory is not needed because this loader delegates to no other loaders.
        return new EmptyImageModelLoader(this.bitmapPool);
    }

    @Override
    public void teardown() {
        // Do nothing.
    }
}
