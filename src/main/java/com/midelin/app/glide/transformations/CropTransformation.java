/*
 * Scales a bitmap to fill exactly outWidth by outHeight, keeping its aspect ratio and cutting off
 * what overflows. The image is always centred horizontally; CropType picks which vertical part
 * stays visible, and getTop turns that choice into a top offset.
 */
package com.midelin.app.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CropTransformation extends BitmapTransformation {

    private Paint paint;
    private CropType cropType;

    public CropTransformation(CropType cropType) {
        this.cropType = cropType;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(outWidth, outHeight, config);
        // Pooled bitmaps may be reused with any alpha flag, so alpha is set explicitly to keep
        // source transparency.
        result.setHasAlpha(true);

        float scaleWidth = ((float) outWidth / (float) toTransform.getWidth());
        float scaleHeight = ((float) outHeight / (float) toTransform.getHeight());
        // The larger factor makes the image cover both dimensions, e.g. a 200x100 source into
        // 100x100 gives factors 0.5 and 1, scale 1, a 200x100 image and left = -50, cropping 50
        // pixels on each side.
        float scale = Math.max(scaleWidth, scaleHeight);

        float width = scale * toTransform.getWidth();
        float height = scale * toTransform.getHeight();

        float left = (outWidth - width) / 2;
        float top = getTop(outHeight, height);

        RectF targetRect = new RectF(left, top, left + width, top + height);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, null, targetRect, paint);

        return result;
    }

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the ordinal byte of the crop type enters the key, so reordering CropType constants
        // changes cache keys.
        messageDigest.update((byte) this.cropType.ordinal());
    }

    /**
     * Returns the top offset of the scaled image; with outHeight 100 and a scaled height of 300,
     * CENTER gives -100 and BOTTOM gives -200, while TOP, via default, gives 0.
     */
    private float getTop(int outHeight, float height) {
        switch (cropType) {
            case CENTER:
                return (outHeight - height) / 2;
            case BOTTOM:
                return outHeight - height;
            default:
                return 0;
        }
    }

    public enum CropType {
        TOP,
        CENTER,
        BOTTOM
    }
}
