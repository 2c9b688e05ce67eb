/*
 * Glide transformation that center-crops the source into the requested size, can cover it with a
 * tint, and then paints a vertical gradient from transparent at the top into one color. The theme
 * constructor picks one of three tints: a desaturating color filter plus a blended tint from
 * ThemeFilterFactory, a MULTIPLY tint in the theme's third color, or none. It keeps the matrix
 * values so they can reach the cache key. The other constructor takes an explicit color and stop
 * positions and always draws the gradient. transform draws in the fixed order image, tint,
 * gradient.
 */
package com.midelin.app.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import androidx.annotation.Keep;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.midelin.app.theme.Theme;

@Keep
public class GradientTransformation extends BitmapTransformation {
    private final Paint paint = new Paint();
    private final Paint gradientPaint = new Paint();
    private final CenterCropRectCalculator bitmapRectCalculator = new CenterCropRectCalculator();
    /**
     * Pool taken from the Glide singleton at construction; transform draws into bitmaps from this
     * pool and leaves its pool parameter unused.
     */
    private final BitmapPool pool;
    private Paint tintPaint;
    private float[] colorMatrixValues;

    private final int gradientColor;
    private final boolean hasGradient;
    /**
     * Stops for the three gradient colors. The theme constructor uses 0, 0.8 and 1, so the
     * gradient is transparent at the top and reaches the full color at 80% of the height. The
     * explicit constructor stores the caller's array reference.
     */
    private final float[] gardientPosition;

    public GradientTransformation(Context context, int gradientColor, float[] gradientPosition) {
        this.pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.gradientColor = gradientColor;
        this.gardientPosition = gradientPosition;
        this.hasGradient = true;

        setupPaint();
    }

    public GradientTransformation(Context context, Theme theme) {
        this.pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.hasGradient = theme.getHasGradient();
        this.gradientColor = theme.getColor1();
        this.gardientPosition = new float[]{0, 0.8f, 1};

        if (theme.getDesaturate()) {
            ThemeFilterFactory filterFactory = new ThemeFilterFactory();
            ColorMatrix colorMatrix = filterFactory.createColorMatrix(theme);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // The filter already sits on paint; the values are copied so that updateDiskCacheKey
            // can tell different desaturation matrices apart.
            colorMatrixValues = colorMatrix.getArray().clone();

            tintPaint = new Paint();
            tintPaint.setXfermode(filterFactory.createXfermode(theme));
            tintPaint.setColor(theme.getColor1());
        } else if (theme.getColor3() != null) {
            tintPaint = new Paint();
            // Without desaturation, MULTIPLY darkens each image pixel toward the third theme
            // color.
            tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            tintPaint.setColor(theme.getColor3());
        }

        setupPaint();
    }

    private void setupPaint() {
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        // The config follows the source and falls back to ARGB_8888 when getConfig returns null.
        Bitmap bg = this.pool.get(outWidth, outHeight, config);

        // Built per call because the gradient spans the output height, which can change between
        // requests; it then replaces the shader on the shared gradientPaint.
        LinearGradient gradient = new LinearGradient(0, 0, 0, outHeight,
                new int[] {Color.TRANSPARENT, gradientColor, gradientColor},
                gardientPosition,
                Shader.TileMode.MIRROR);
        gradientPaint.setShader(gradient);

        Canvas canvas = new Canvas(bg);
        // The source is stretched into the rectangle that calculateCenterCrop returns for these
        // source and output sizes.
        canvas.drawBitmap(bitmap, null, bitmapRectCalculator.calculateCenterCrop(bitmap.getWidth(), bitmap.getHeight(), outWidth, outHeight), paint);

        if (tintPaint != null) {
            // Drawn after the image, so the tint's transfer mode blends with the image pixels
            // rather than with an empty canvas.
            canvas.drawRect(0, 0, outWidth, outHeight, tintPaint);
        }

        if (hasGradient) {
            // drawPaint floods the whole canvas and comes last, so the gradient lies over both the
            // image and the tint.
            canvas.drawPaint(gradientPaint);
        }

        return bg;
    }

    /**
     * The key holds gradientColor, the gradient flag, the positions, the tint color and the color
     * matrix values.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ByteBuffer.allocate(4)
                .putInt(gradientColor)
                .array()
        );
        int positionCount = gardientPosition != null ? gardientPosition.length : 0;
        int matrixCount = colorMatrixValues != null ? colorMatrixValues.length : 0;
        // The 14 fixed bytes are a 1-byte gradient flag, a 4-byte position count, a 1-byte tint
        // flag, a 4-byte tint color and a 4-byte matrix count. For example, the theme constructor
        // with a 20-value color matrix needs 14 + 12 + 80 = 106 bytes.
        ByteBuffer extra = ByteBuffer.allocate(14 + 4 * positionCount + 4 * matrixCount);
        extra.put((byte) (hasGradient ? 1 : 0));
        // -1 marks a null array, so a null and an empty position array give different keys; the
        // matrix count below uses the same scheme.
        extra.putInt(gardientPosition != null ? positionCount : -1);
        for (int i = 0; i < positionCount; i++) {
            extra.putFloat(gardientPosition[i]);
        }
        extra.put((byte) (tintPaint != null ? 1 : 0));
        extra.putInt(tintPaint != null ? tintPaint.getColor() : 0);
        extra.putInt(colorMatrixValues != null ? matrixCount : -1);
        for (int i = 0; i < matrixCount; i++) {
            extra.putFloat(colorMatrixValues[i]);
        }
        messageDigest.update(extra.array());
    }
}
