/*
 * Recolours a bitmap with the theme's first colour: it draws the source in greyscale, then
 * multiplies a full-size rectangle of that colour over it, so light areas take on the colour and
 * dark areas stay dark. The paints are built once in the constructor and reused on every
 * transform.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.midelin.app.theme.Theme;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ColorMultiplyTransformation extends BitmapTransformation {

    private final BitmapPool pool;
    private final int maskColor;
    private final Paint imagePaint = new Paint();
    private final Paint maskPaint = new Paint();

    public ColorMultiplyTransformation(final Context context, final Theme theme) {
        // Output bitmaps come from Glide's singleton pool held here, not from the pool passed to
        // transform.
        pool = Glide.get(context).getBitmapPool();
        maskColor = theme.getColor1();

        final ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes the colour matrix produce greyscale.
        matrix.setSaturation(0);
        imagePaint.setColorFilter(new ColorMatrixColorFilter(matrix));

        // MULTIPLY scales each channel by the colour's channel, e.g. grey 128 under a red channel
        // of 200 gives about 128*200/255 = 100; destination alpha is multiplied too, so
        // transparent pixels stay transparent.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        maskPaint.setColor(maskColor);
    }

    @Override
    protected Bitmap transform(final BitmapPool pool, final Bitmap toTransform, final int outWidth, final int outHeight) {
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();

        final Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The output keeps the source size, ignoring outWidth and outHeight; ARGB_8888 is used
        // when the source config is unknown.
        final Bitmap target = this.pool.get(width, height, config);

        final Canvas canvas = new Canvas(target);
        canvas.drawBitmap(toTransform, 0, 0, imagePaint);
        // The rectangle must be drawn after the image so the multiply blends over the greyscale
        // pixels.
        canvas.drawRect(0, 0, width, height, maskPaint);

        return target;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Hashes the class name and the four bytes (32 / 8) of the colour, so instances with the
        // same colour share cache entries.
        messageDigest.update(getClass().getName().getBytes(CHARSET));
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(maskColor).array());
    }
}
