/*
 * Works out the pixel size and request URL for an image so that it fits a fraction of the screen
 * width, scaled down on devices with a smaller heap. The constructor fixes the screen width and a
 * memory factor once, and every optimize method then passes its own target width to one shared
 * helper. That helper never asks for more than the source width and keeps the aspect ratio. When
 * the URL is a vignette URL, the helper rewrites it to request exactly that size.
 */
package com.cydanix.discussions.image;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.cydanix.commons.di.qualifier.ForCommonsLib;
import com.cydanix.discussions.image.vignette.DiscussionVignette;

import javax.inject.Inject;

public class ImageOptimizer {

    /**
     * 128 MiB, the heap size at or above which images are shown at full target width.
     */
    private static final int MEMORY_FOR_DISPLAYING_FULL_IMAGES = 128 * 1048576;
    /**
     * Lower bound of the memory factor, so the factor ranges from 0.5 to 1.0.
     */
    private static final float MIN_MEMORY_SCALE_FACTOR = 0.5f;

    /**
     * Portrait-orientation width, fixed at construction so later rotation does not change the
     * computed sizes.
     */
    private final int screenWidth;

    /**
     * 0.5 to 1.0, applied only to the full-width and double-width targets.
     */
    private final float memoryScaleFactor;

    @Inject
    public ImageOptimizer(@ForCommonsLib Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int orientation = context.getResources().getConfiguration().orientation;
        // In landscape, heightPixels is taken so the value stays the screen's portrait width.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = metrics.widthPixels;
        } else {
            screenWidth = metrics.heightPixels;
        }

        memoryScaleFactor = calculateMemoryScaleFactor();
    }

    public OptimizedImage optimizeToScreenWidth(String uri, int originWidth, int originHeight) {
        return getOptimizedImageForReasonableWidth(uri, originWidth, originHeight, (int) (screenWidth * memoryScaleFactor));
    }

    public OptimizedImage optimizeToDoubleScreenWidth(String uri, int originWidth, int originHeight) {
        return getOptimizedImageForReasonableWidth(uri, originWidth, originHeight, (int) (2 * screenWidth * memoryScaleFactor));
    }

    public OptimizedImage optimizeToOneThirdScreenWidth(String uri, int originWidth, int originHeight) {
        // The third and three-fifths targets ignore the memory factor, because these images are
        // small anyway.
        return getOptimizedImageForReasonableWidth(uri, originWidth, originHeight, (int) (screenWidth / 3.0f));
    }

    public OptimizedImage optimizeToThreeFifthScreenWidth(String uri, int originWidth, int originHeight) {
        return getOptimizedImageForReasonableWidth(uri, originWidth, originHeight, (int) (screenWidth * 3.0f / 5.0f));
    }

    public OptimizedImage scaleToScreenWidth(String url) {
        // The size is only applied when the URL is a vignette URL; any other URL passes through
        // unchanged.
        if (DiscussionVignette.isVignette(url)) {
            url = new DiscussionVignette(url)
                    .mode(DiscussionVignette.VignetteMode.SCALE_TO_WIDTH)
                    .size(screenWidth, screenWidth)
                    .getUrl();
        }
        // Width and height are both screenWidth because the real height is unknown when only
        // scaling to width.
        return new OptimizedImage(url, screenWidth, screenWidth, "image/png");
    }

    private OptimizedImage getOptimizedImageForReasonableWidth(String uri, int originWidth, int originHeight, int reasonableWidth) {

        // Example: a 2000x1000 source with a 1080 target gives 1080x540, while a 600x400 source
        // keeps 600x400.
        int optimizedWidth = Math.min(reasonableWidth, originWidth);
        int optimizedHeight = (int) (optimizedWidth * 1f / originWidth * originHeight);
        if (DiscussionVignette.isVignette(uri)) {
            // ask for a size not larger than original to avoid upscaling
            uri = new DiscussionVignette(uri)
                    .size(optimizedWidth, optimizedHeight)
                    .getUrl();
        }

        return new OptimizedImage(uri, optimizedWidth, optimizedHeight, "image/png");
    }

    private float calculateMemoryScaleFactor() {
        // Example: a 64 MiB heap gives 0.5, which is clamped to at most 1, and the result is 0.5 +
        // 0.25 = 0.75. A heap of 128 MiB or more gives 1.0.
        float availableMemoryFactor = ((float) Runtime.getRuntime().maxMemory()) / MEMORY_FOR_DISPLAYING_FULL_IMAGES;
        float clampedAvailableMemoryFactor = Math.min(availableMemoryFactor, 1.0f);
        return MIN_MEMORY_SCALE_FACTOR + clampedAvailableMemoryFactor / 2;
    }
}
