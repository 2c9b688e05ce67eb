/*
 * Glide bitmap transformation that scales the source until it covers the requested output and
 * crops the overflow. The horizontal overflow is always split evenly, while the vertical overflow
 * goes to the top, center or bottom according to the Alignment fixed at construction. The scale is
 * the larger of the width and height ratios, and alignmentOffset turns the alignment into the y
 * origin. equals, hashCode and the disk cache key all depend only on the alignment, so instances
 * with the same alignment share cached results.
 */
package com.midelin.app.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class AlignedCropTransformation extends BitmapTransformation {
    public enum Alignment {
        TOP,
        CENTER,
        BOTTOM
    }

    private static final String ID = "com.midelin.app.glide.transformations.AlignedCropTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private Paint paint;
    private Alignment alignment;

    public AlignedCropTransformation(Alignment alignment) {
        this.alignment = alignment;
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * Returns the y origin of the drawn image. Because the cover scale makes drawnHeight at least
     * measuredHeight, the result is zero or negative: for height 100 drawn as 150, CENTER gives
     * -25 and BOTTOM gives -50. TOP reaches the default branch and keeps the image's top edge.
     */
    private float alignmentOffset(int measuredHeight, float drawnHeight) {
        switch (alignment) {
            case CENTER:
                return (measuredHeight - drawnHeight) / 2;
            case BOTTOM:
                return measuredHeight - drawnHeight;
            default:
                return 0;
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        int width = outWidth;
        int height = outHeight;

        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;

        Bitmap bg = pool.get(width, height, config);
        bg.setHasAlpha(true);

        // For example, a 200x100 source into 100x100 gives ratios 0.5 and 1.0, so the scale is
        // 1.0. The image is drawn 200x100 with x0 = -50, which cuts 50 pixels from each side.
        float scale = Math.max((float) outWidth / bitmap.getWidth(), (float) outHeight / bitmap.getHeight());
        float drawnWidth = bitmap.getWidth() * scale;
        float drawnHeight = bitmap.getHeight() * scale;

        float x0 = (width - drawnWidth) / 2;
        float y0 = alignmentOffset(height, drawnHeight);

        RectF destRect = new RectF(x0, y0, x0+drawnWidth, y0+drawnHeight);

        Canvas canvas = new Canvas(bg);
        canvas.drawBitmap(bitmap, null, destRect, paint);

        return bg;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the class id plus the enum ordinal, so reordering the constants changes cached keys.
        messageDigest.update(ID_BYTES);
        messageDigest.update((byte) alignment.ordinal());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlignedCropTransformation
                && ((AlignedCropTransformation) o).alignment == alignment;
    }

    @Override
    public int hashCode() {
        // Follows equals: the value depends only on the alignment ordinal, so equal instances hash
        // alike.
        return ID.hashCode() * 31 + alignment.ordinal();
    }
}
