/*
 * Tells whether a URL fits any of the patterns that VignetteUrlFactory can parse.
 */
package com.cydanix.discussions.image.vignette;

import com.google.common.collect.ImmutableList;
import com.cydanix.discussions.image.vignette.url.DevVignetteUrl;
import com.cydanix.discussions.image.vignette.url.StandardVignetteUrl;
import com.cydanix.discussions.image.vignette.url.StaticVignetteUrl;

import java.util.List;
import java.util.regex.Pattern;

class VignetteUrlMatcher {
    /**
     * This is the same set of patterns the factory tries, so a true result means creating the
     * vignette does not throw.
     */
    private static final List<Pattern> VIGNETTE_URL_PATTERNS = ImmutableList.of(
            StandardVignetteUrl.PATTERN,
            StaticVignetteUrl.PATTERN,
            DevVignetteUrl.PATTERN
    );

    private VignetteUrlMatcher() {
    }

    static boolean matches(String url) {
        for (Pattern pattern : VIGNETTE_URL_PATTERNS) {
            // matches() needs the whole URL to fit the pattern, not just a prefix of it.
            if (pattern.matcher(url).matches()) {
                return true;
            }
        }

        return false;
    }
}
