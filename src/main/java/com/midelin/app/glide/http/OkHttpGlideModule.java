/*
 * Routes Glide's URL loads through an OkHttp client taken from the application's dependency
 * component, so image requests use that client's configuration.
 */
package com.midelin.app.glide.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;
import com.midelin.app.FandomApplication;

import java.io.InputStream;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public class OkHttpGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(Context context,
                                   Glide glide,
                                   Registry registry) {
        // The provider is queried once here, so every Glide URL load uses the same client
        // instance.
        Provider<OkHttpClient> glideHttpClientProvider = FandomApplication.Companion.app(context).appComponent().getGlideHttpClientProvider();
        OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(glideHttpClientProvider.get());
        // Replace removes any loaders already registered for GlideUrl to InputStream, unlike
        // append, so this OkHttp loader is the one Glide uses for that pair.
        glide.getRegistry().replace(GlideUrl.class, InputStream.class, factory);
    }
}
