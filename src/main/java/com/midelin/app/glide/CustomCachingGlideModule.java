/*
 * Sets up the app-wide Glide instance: it takes the memory cache and bitmap pool sizes Glide
 * computes for the device, halves each, installs LRU versions of those sizes, and makes requests
 * prefer RGB_565 decoding by default.
 */
package com.midelin.app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.annotation.GlideModule;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

@GlideModule
public class CustomCachingGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();

        // Use half of the calculated default sizes
        int memoryCacheSize = (int) (calculator.getMemoryCacheSize()*0.5);
        int bitmapPoolSize = (int) (calculator.getBitmapPoolSize()*0.5);

        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(bitmapPoolSize));
        // RGB_565 takes two bytes per pixel against four for ARGB_8888 and has no alpha; because
        // it is only a preference, decoders may still pick ARGB_8888.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }
}
