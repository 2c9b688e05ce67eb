/*
 * Glide transformation that ignores the source's pixels and uses only its width and height. It
 * paints a theme backdrop of that size: the primary color, a texture from ThemeImageCache over it
 * at the theme's opacity, and optionally a gradient into the theme's third color. The gradient is
 * drawn only when the caller asks for it and the theme supplies a nonzero third color.
 */
package com.midelin.app.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.midelin.app.theme.Theme;
import app.image2.ThemeImageCache;

public class ThemeBackgroundTransformation  extends BitmapTransformation {
    private final BitmapPool pool;
    private final Paint backgroundPaint;
    private final Paint texturePaint;

    private final Paint gradientPaint;
    private final ThemeImageCache themeImageLoader;
    private final boolean drawGradient;
    private final Theme theme;
    private final int gradientColor;

    public ThemeBackgroundTransformation(Context context, ThemeImageCache themeImageLoader, Theme theme, boolean drawGradient) {
        this.themeImageLoader = themeImageLoader;
        this.drawGradient = drawGradient;
        gradientPaint = new Paint();

        this.pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.theme = theme;
        // A missing third color becomes 0, which transform treats as no gradient even when
        // drawGradient is set. A third color that is exactly 0 is skipped the same way.
        gradientColor = theme.getColor3() != null ? theme.getColor3() : 0;
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(theme.getColor1());

        texturePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Texture opacity goes through the same fraction-to-alpha scaling as MaskTransformation.
        texturePaint.setAlpha((int) (theme.getTextureOpacity()*255));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Sized from the source rather than from outWidth and outHeight, and always ARGB_8888.
        Bitmap bg = this.pool.get(width, height, Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(bg);
        // The solid color goes down first with the default mode, so the texture below is blended
        // on top of it.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);

        Bitmap texture = themeImageLoader.getCachedBitmap(theme.getTexture(), false);
        if (texture != null) {
            // The texture is stretched to the bitmap width with its aspect ratio kept: 500x250
            // over width 1000 becomes 1000x500, and whatever exceeds the bitmap height is clipped.
            canvas.drawBitmap(
                    texture,
                    null,
                    new Rect(0, 0, width, (int) (texture.getHeight() * 1f * width / texture.getWidth())),
                    texturePaint);
        }

        if (drawGradient && gradientColor != 0) {
            // The gradient runs from y 0 to outHeight while the canvas has the source's height;
            // past outHeight, MIRROR repeats it reflected.
            LinearGradient gradient = new LinearGradient(0, 0, 0, outHeight,
                    new int[] {Color.TRANSPARENT, gradientColor, gradientColor},
                    new float[]{0, 0.8f, 1},
                    Shader.TileMode.MIRROR);
            gradientPaint.setShader(gradient);
            canvas.drawPaint(gradientPaint);
        }

        return bg;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The theme key, encoded with the platform default charset, and the gradient flag go into the key.
        messageDigest.update(theme.getId().getBytes());
        messageDigest.update((byte) (drawGradient ? 1 : 0));
    }
}
