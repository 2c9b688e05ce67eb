/*
 * Replaces a bitmap with a themed placeholder of the same size: it fills the background with the
 * theme's first colour, draws the theme texture across the full width at the theme's texture
 * opacity, and can overlay a vertical gradient toward the theme's third colour. Only the source's
 * dimensions are used; its pixels are never drawn. Paints and colours are fixed in the constructor
 * from the theme, while the texture is loaded again on every transform call. The disk cache key
 * must cover every input that changes the output, so it relies on the theme id standing for all
 * theme values used here.
 */
package com.midelin.app.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.midelin.app.theme.Theme;
import com.midelin.app.theme.loader.ThemeImageLoader;

import java.security.MessageDigest;

public class PlaceholderTransformation extends BitmapTransformation {

    private final BitmapPool pool;
    private final ThemeImageLoader themeImageLoader;
    private final boolean hasGradient;
    private final int gradientColor;
    private final Paint gradientPaint;

    private final Theme theme;

    private final Paint backgroundPaint;
    private final Paint texturePaint;

    public PlaceholderTransformation(final Context context, final ThemeImageLoader themeImageLoader, final Theme theme, final boolean hasGradient) {
        this.themeImageLoader = themeImageLoader;
        this.hasGradient = hasGradient;
        this.gradientPaint = new Paint();

        pool = Glide.get(context).getBitmapPool();

        this.theme = theme;
        // A missing third colour becomes 0, which disables the gradient in transform.
        this.gradientColor = theme.getColor3() != null ? theme.getColor3() : 0;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(theme.getColor1());

        texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Opacity is taken as a fraction mapped to 0-255, e.g. 0.5 gives 127 after truncation.
        texturePaint.setAlpha((int) (theme.getTextureOpacity() * 255));
    }

    @Override
    protected Bitmap transform(final BitmapPool pool, final Bitmap toTransform, final int outWidth, final int outHeight) {
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();

        // Result size follows the source, not outWidth and outHeight, and uses the pool from
        // Glide's singleton.
        final Bitmap result = this.pool.get(width, height, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(result);
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);

        // A null result means no texture, which leaves just the background colour.
        Bitmap texture = themeImageLoader.loadImageFromStorage(theme.getTexture(), false);
        if (texture != null) {
            // Texture scaled to the full width, keeping its aspect ratio
            canvas.drawBitmap(texture, null, new Rect(0, 0, width, (int) (texture.getHeight() * 1f * width / texture.getWidth())), texturePaint);
        }

        if (hasGradient && gradientColor != 0) {
            // The gradient runs from fully transparent at the top to the solid colour at 80% of
            // outHeight and stays solid to the bottom; MIRROR reflects it past outHeight, which
            // matters when the result is taller than outHeight.
            int[] colors = new int[]{0, gradientColor, gradientColor};
            float[] stops = new float[]{0f, 0.8f, 1.0f};
            final LinearGradient linearGradient = new LinearGradient(0, 0, 0, outHeight, colors, stops, Shader.TileMode.MIRROR);
            gradientPaint.setShader(linearGradient);
            // drawPaint fills the whole canvas with the gradient shader over the background and
            // texture.
            canvas.drawPaint(gradientPaint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Cache entries are keyed by the theme id and the gradient flag.
        messageDigest.update(theme.getId().getBytes());
        messageDigest.update((byte) (hasGradient ? 1 : 0));
    }
}
