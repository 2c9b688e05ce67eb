/*
 * Parses static-host vignette URLs down to an image id and rebuilds a fixed https base from it.
 */
package com.cydanix.discussions.image.vignette.url;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StaticVignetteUrl implements VignetteUrl {
    /**
     * Group 1 is the first path segment of lowercase letters, digits and hyphens, and the rest of
     * the URL is ignored.
     */
    public static final Pattern PATTERN = Pattern.compile("http[s]?://static.wikia.nocookie.net/([0-9a-z-]*).*");
    private static final String BASE_URL = "https://static.wikia.nocookie.net/";
    private static final int GROUP_IMAGE_ID = 1;

    private final String imageId;

    public StaticVignetteUrl(String url) {
        Matcher matcher = PATTERN.matcher(url);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("You need to provide valid vignette url.");
        }

        imageId = matcher.group(GROUP_IMAGE_ID);
    }

    @Override
    public String getBaseUrl() {
        // The scheme is always https, whatever the source URL used.
        return BASE_URL + imageId + "/";
    }
}
