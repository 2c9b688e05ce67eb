package com.midelin.app.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

import f2.a_2;

import h2.h_2;

import q1.b_2;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import u1.g_2;
import u1.i_2;

/**
 * Halves the default sizes the calculator computes and decodes with RGB_565 preferred, trading
 * image quality for memory.
 */
public class CustomCachingGlideModule extends a_2 {

    @Override
    public void b(Context context, GlideBuilder builder) {
        i_2 calculator = new i_2.a_2(context).a();

        // Use half of the calculated default sizes
        int memoryCacheSize = (int) (calculator.d()*0.5);
        int bitmapPoolSize = (int) (calculator.b()*0.5);

        builder.e(new g_2(memoryCacheSize));
        builder.b(new LruBitmapPool(bitmapPoolSize));
        builder.d(new h_2().q(b_2.PREFER_RGB_565));
    }
}
