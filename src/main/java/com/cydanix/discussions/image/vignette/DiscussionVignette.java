/*
 * Builds resize URLs for images hosted on the vignette service. The constructor picks a
 * host-specific base URL through VignetteUrlFactory, and the optional mode() and size() calls set
 * the transform. getUrl() then appends that transform and any query string taken from the source
 * URL. isVignette() lets callers check first, because the URL constructor throws on URLs the
 * factory cannot match.
 */
package com.cydanix.discussions.image.vignette;

import com.google.common.base.Strings;
import com.cydanix.discussions.image.vignette.url.VignetteUrl;
import com.cydanix.discussions.shared.DisPreconditions;
import com.cydanix.discussions.utils.UrlUtil;

import okhttp3.HttpUrl;

public class DiscussionVignette {

    public static final int THUMB_WIDTH = 150;
    public static final int THUMB_HEIGHT = 150;

    private final VignetteUrl vignetteUrl;
    private final String queryParams;
    /**
     * The defaults give a 150x150 thumbnail when neither mode() nor size() is called.
     */
    private VignetteMode mode = VignetteMode.THUMBNAIL;
    private int width = THUMB_WIDTH;
    private int height = THUMB_HEIGHT;

    public DiscussionVignette(String url) {
        // A scheme is added before matching because each URL pattern requires an http or https
        // prefix.
        url = UrlUtil.addSchemeIfNeeded(DisPreconditions.checkNotEmpty(url));
        vignetteUrl = VignetteUrlFactory.createVignetteUrl(url);
        // The original query is kept so it can be re-appended after the transform path.
        queryParams = HttpUrl.parse(url).query();
    }

    public DiscussionVignette(String bucket, String path) {
        vignetteUrl = VignetteUrlFactory.createVignetteUrl(
                DisPreconditions.checkNotEmpty(bucket),
                DisPreconditions.checkNotEmpty(path));
        // Built from bucket and path, so there is no source query to carry over.
        queryParams = "";
    }

    public static boolean isVignette(String url) {
        if (Strings.isNullOrEmpty(url)) {
            return false;
        }

        return VignetteUrlMatcher.matches(url);
    }

    public DiscussionVignette mode(VignetteMode mode) {
        this.mode = mode;
        return this;
    }

    public DiscussionVignette size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public String getUrl() {
        StringBuilder urlBuilder = new StringBuilder(vignetteUrl.getBaseUrl());
        if (mode == VignetteMode.SCALE_TO_WIDTH) {
            // Scale-to-width takes only the width, for example base + "scale-to-width/720", and
            // the height is ignored.
            urlBuilder.append(VignetteMode.SCALE_TO_WIDTH.toString()).append("/").append(width);
        } else {
            // For example, the default gives base + "thumbnail/width/150/height/150".
            urlBuilder.append(mode.toString())
                    .append("/width/")
                    .append(width)
                    .append("/height/")
                    .append(height);
        }

        // Both a null query (none in the URL) and an empty query are skipped, so no bare "?" is
        // appended.
        if (!Strings.isNullOrEmpty(queryParams)) {
            urlBuilder.append("?").append(queryParams);
        }

        return urlBuilder.toString();
    }

    public enum VignetteMode {
        THUMBNAIL("thumbnail"),
        THUMBNAIL_DOWN("thumbnail-down"),
        TOP_CROP("top-crop"),
        TOP_CROP_DOWN("top-crop-down"),
        ZOOM_CROP("zoom-crop"),
        ZOOM_CROP_DOWN("zoom-crop-down"),
        FIXED_ASPECT_RATIO("fixed-aspect-ratio"),
        FIXED_ASPECT_RATIO_DOWN("fixed-aspect-ratio-down"),
        SCALE_TO_WIDTH("scale-to-width");

        private final String mode;

        VignetteMode(String mode) {
            this.mode = mode;
        }

        @Override
        public String toString() {
            return mode;
        }
    }
}
