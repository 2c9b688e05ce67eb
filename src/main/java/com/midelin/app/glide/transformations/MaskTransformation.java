/*
 * Glide transformation that composes a themed image in layers. A mask image from ThemeImageCache
 * comes first. The source, center-cropped, is kept only where the mask has alpha. An optional tint
 * follows, then a texture and a solid background that go behind what is already drawn, and finally
 * an optional gradient. The constructor sets up the paints and their Porter-Duff modes once from
 * the Theme and the blendTint flag. transform fixes the drawing order, and the modes depend on
 * that order.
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
import android.graphics.Rect;
import android.graphics.Shader;

import androidx.annotation.Keep;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.midelin.app.theme.Theme;
import app.image2.ThemeImageCache;

@Keep
public class MaskTransformation extends BitmapTransformation {
    private final BitmapPool pool;
    private final Paint maskPaint;
    private final Paint gradientPaint;
    private final Paint texturePaint;
    private final Paint backgroundPaint;
    private Paint tintPaint;
    private final int gradientColor;
    private final ThemeImageCache themeImageLoader;
    private final Theme theme;
    private final CenterCropRectCalculator bitmapRectCalculator = new CenterCropRectCalculator();

    public MaskTransformation(Context context, ThemeImageCache themeImageLoader, Theme theme, boolean blendTint) {
        this.themeImageLoader = themeImageLoader;
        this.theme = theme;
        gradientPaint = new Paint();

        this.pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        gradientColor = theme.getColor1();
        ThemeFilterFactory filterFactory = new ThemeFilterFactory();

        if (theme.getDesaturate()) {
            tintPaint = new Paint();
            tintPaint.setXfermode(filterFactory.createXfermode(theme));
            tintPaint.setColor(theme.getColor1());
        } else if (blendTint && theme.getColor3() != null) {
            tintPaint = new Paint();
            tintPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            tintPaint.setColor(theme.getColor3());
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(theme.getColor1());
        // DST_OVER paints behind existing pixels, so this color only shows where earlier layers
        // left transparency or translucency.
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The opacity is treated as a fraction scaled to an alpha of 0 to 255; for example, 0.4
        // becomes 102.
        texturePaint.setAlpha((int) (theme.getTextureOpacity()*255));
        texturePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The desaturation filter sits on the same paint as SRC_IN, so the source is grayed as it
        // is clipped to the mask.
        if (theme.getDesaturate()) {
            ColorMatrix matrix = filterFactory.createColorMatrix(theme);
            maskPaint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // Always ARGB_8888 whatever the source config, because the SRC_IN and DST_OVER layers rely
        // on an alpha channel.
        Bitmap bg = this.pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);

        LinearGradient gradient = new LinearGradient(0, 0, 0, outHeight,
                new int[] {Color.TRANSPARENT, gradientColor, gradientColor},
                new float[]{0, 0.8f, 1},
                Shader.TileMode.MIRROR);
        gradientPaint.setShader(gradient);

        Canvas canvas = new Canvas(bg);

        // The mask is stretched to outWidth and its height scales by the same factor: a 400x800
        // mask into width 200 gets height 400. Anything past outHeight is clipped, and a shorter
        // mask leaves the lower part empty.
        Bitmap backgroundTexture = themeImageLoader.getCachedBitmap(theme.getMask(),  true);
        if (backgroundTexture != null) {
            canvas.drawBitmap(
                    backgroundTexture,
                    null,
                    new Rect(0, 0, outWidth, (int) ((float) backgroundTexture.getHeight() * 1f * outWidth / backgroundTexture.getWidth())),
                    new Paint()
            );
        }

        // SRC_IN keeps the source only where the mask drawn just before has alpha, scaled by that
        // alpha.
        canvas.drawBitmap(
                bitmap,
                null,
                bitmapRectCalculator.calculateCenterCrop(
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        outWidth, outHeight),
                maskPaint);

        // The tint sits over the masked source but comes before the DST_OVER layers, so it does
        // not color the texture or the background.
        if (tintPaint != null) {
            canvas.drawRect(0, 0, outWidth, outHeight, tintPaint);
        }

        // The texture uses the same width-scaled rectangle as the mask, and its DST_OVER paint
        // places it behind the masked image.
        Bitmap texture = themeImageLoader.getCachedBitmap(theme.getTexture(), false);
        if (texture != null) {
            canvas.drawBitmap(
                    texture,
                    null,
                    new Rect(0, 0, outWidth, (int) ((float) texture.getHeight() * 1f * outWidth / texture.getWidth())),
                    texturePaint
            );
        }

        // Drawn last among the DST_OVER layers, so the solid color ends up beneath everything
        // else.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);

        if (theme.getHasGradient()) {
            // The gradient is painted with the normal mode over the finished composite.
            canvas.drawPaint(gradientPaint);
        }

        return bg;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Theme key followed by a flag telling whether a tint is applied
        byte[] key = theme.getId().getBytes();
        // blendTint changes the key only for a theme without desaturation that has a third color,
        // since only then does it decide whether tintPaint exists.
        byte dimProfile = (byte) (tintPaint != null ? 1 : 0);
        messageDigest.update(ByteBuffer.allocate(key.length+1)
                .put(key)
                .put(dimProfile)
                .array()
        );
    }
}
