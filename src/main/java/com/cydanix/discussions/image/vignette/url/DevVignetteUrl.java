/*
 * Parses dev-environment vignette URLs into the scheme with host plus an image id. The base URL is
 * rebuilt from those two parts, and any further path or query is discarded.
 */
package com.cydanix.discussions.image.vignette.url;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class DevVignetteUrl implements VignetteUrl {
    /**
     * Group 3 is the first path segment, made only of lowercase letters, digits and hyphens.
     * Everything after it is matched but not kept.
     */
    public static final Pattern PATTERN = Pattern.compile("http[s]?://(vignette|dev-vignette|vignette-poz).wikia-dev.(us|pl|com)/([0-9a-z-]*).*");
    private static final int GROUP_IMAGE_ID = 3;

    private final String imageId;
    private final String schemeWithDomain;

    public DevVignetteUrl(String url) {
        Matcher matcher = PATTERN.matcher(url);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("You need to provide valid vignette url.");
        }

        // The id may be empty when the path starts with a character outside that set.
        imageId = matcher.group(GROUP_IMAGE_ID);
        schemeWithDomain = getDomainWithSchemeFromUrl(url);
    }

    @Override
    public String getBaseUrl() {
        return schemeWithDomain + "/" + imageId + "/";
    }

    private String getDomainWithSchemeFromUrl(String url) {
        HttpUrl parsedUrl = HttpUrl.parse(url);
        String domain = parsedUrl.host();
        if (domain.startsWith("www.")) {
            domain = domain.substring(4);
        }

        return parsedUrl.scheme() + "://" + domain;
    }
}
