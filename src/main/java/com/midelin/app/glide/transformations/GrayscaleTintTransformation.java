/*
 * Glide transformation that redraws the source at its own size in grayscale and then multiplies
 * the theme's primary color over it, giving a monochrome image shaded toward that color. The
 * constructor builds both paints once. transform draws the desaturated bitmap followed by a
 * full-size MULTIPLY rectangle, and does not use outWidth or outHeight.
 */
package com.midelin.app.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.midelin.app.theme.Theme;

public class GrayscaleTintTransformation extends BitmapTransformation {
    private final BitmapPool pool;
    private final Paint grayscalePaint;
    private final Paint tintPaint;
    private final int tintColor;

    public GrayscaleTintTransformation(Context context, Theme theme) {
        grayscalePaint = new Paint();
        tintPaint = new Paint();

        pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        tintColor = theme.getColor1();

        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 reduces each pixel's RGB to a luminance-weighted gray.
        colorMatrix.setSaturation(0);

        grayscalePaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        tintPaint.setColor(tintColor);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        // The result keeps the source's dimensions rather than the requested ones, and comes from
        // the pool captured in the constructor.
        Bitmap bg = this.pool.get(width, height, config);


        Canvas canvas = new Canvas(bg);
        canvas.drawBitmap(bitmap, 0, 0, grayscalePaint);
        canvas.drawRect(0, 0, width, height, tintPaint);

        return bg;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the tint color enters the key, so instances whose themes share color1 reuse each
        // other's cached output.
        messageDigest.update(ByteBuffer.allocate(4)
                .putInt(tintColor)
                .array()
        );
    }
}
