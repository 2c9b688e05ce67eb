/*
 * Parses URLs of the standard image host into a bucket and a file path. It rebuilds them on a
 * fixed https base that always points at the latest revision.
 */
package com.cydanix.discussions.image.vignette.url;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandardVignetteUrl implements VignetteUrl {
    /**
     * Group 1 is the bucket, the part before "/images/", and group 2 is everything after it.
     */
    public static final Pattern PATTERN = Pattern.compile("http[s]?://.*.wikia.nocookie.net/(.+)/images/(.*)");
    /**
     * The greedy .* cuts at the last "/revision", keeping only the file path.
     */
    private static final Pattern PATH_PATTERN = Pattern.compile("(.*)/revision.*");
    private static final String BASE_URL = "https://vignette.wikia.nocookie.net/";

    private static final int GROUP_BUCKET = 1;
    private static final int GROUP_PATH = 2;

    private static final int PATH_GROUP_FILE = 1;

    private final String bucket;
    private final String path;

    public StandardVignetteUrl(String url) {
        Matcher matcher = PATTERN.matcher(url);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("You need to provide valid vignette url.");
        }

        bucket = matcher.group(GROUP_BUCKET);
        String rawPath = matcher.group(GROUP_PATH);
        Matcher pathMatcher = PATH_PATTERN.matcher(rawPath);
        // For example, "a/ab/Foo.png/revision/latest?cb=1" gives "a/ab/Foo.png".
        if (pathMatcher.matches()) {
            path = pathMatcher.group(PATH_GROUP_FILE);
        } else {
            // Without a revision part, only the query is removed, so "a/ab/Foo.png?x=1" gives
            // "a/ab/Foo.png".
            int queryStart = rawPath.indexOf('?');
            path = queryStart >= 0 ? rawPath.substring(0, queryStart) : rawPath;
        }
    }

    public StandardVignetteUrl(String bucket, String path) {
        this.bucket = bucket;
        this.path = path;
    }

    @Override
    public String getBaseUrl() {
        // The result always ends in "/revision/latest/", ready for the transform to be appended,
        // whatever revision the source URL named.
        return BASE_URL + bucket + "/images/" + path + "/revision/latest/";
    }
}
