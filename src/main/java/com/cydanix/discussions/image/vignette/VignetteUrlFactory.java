/*
 * Chooses which VignetteUrl implementation parses a URL by trying the standard, static and dev
 * patterns in turn. It throws when none of them matches.
 */
package com.cydanix.discussions.image.vignette;

import com.cydanix.discussions.image.vignette.url.DevVignetteUrl;
import com.cydanix.discussions.image.vignette.url.StandardVignetteUrl;
import com.cydanix.discussions.image.vignette.url.StaticVignetteUrl;
import com.cydanix.discussions.image.vignette.url.VignetteUrl;

class VignetteUrlFactory {
    private VignetteUrlFactory() {
    }

    /**
     * Bucket and path are taken as given, and the standard host is assumed.
     */
    static VignetteUrl createVignetteUrl(String bucket, String path) {
        return new StandardVignetteUrl(bucket, path);
    }

    static VignetteUrl createVignetteUrl(String url) {
        // The first pattern that matches wins, so the order decides which implementation handles a
        // URL that several patterns match.
        if (StandardVignetteUrl.PATTERN.matcher(url).matches()) {
            return new StandardVignetteUrl(url);
        } else if (StaticVignetteUrl.PATTERN.matcher(url).matches()) {
            return new StaticVignetteUrl(url);
        } else if (DevVignetteUrl.PATTERN.matcher(url).matches()) {
            return new DevVignetteUrl(url);
        }

        // Callers are expected to check with VignetteUrlMatcher beforehand to avoid this
        // exception.
        throw new IllegalArgumentException("You need to provide valid vignette url.");
    }
}
