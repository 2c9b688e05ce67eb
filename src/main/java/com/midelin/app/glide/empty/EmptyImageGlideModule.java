/*
 * Registers a loader with Glide so an EmptyImage model can be loaded as an InputStream, giving the
 * loader factory Glide's shared bitmap pool.
 */
package com.midelin.app.glide.empty;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

public class EmptyImageGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Append adds this loader after any already registered for this model and data pair rather
        // than replacing them.
        glide.getRegistry().append(EmptyImage.class, InputStream.class,
                new EmptyImageModelLoaderFactory(glide.getBitmapPool()));
    }
}
