package com.cydanix.discussions.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class UrlUtil {
    private static final String HTTPS = "https://";
    private static final String HTTP = "http://";
    private static final String WWW = "www.";
    private static final int FILENAME_GROUP = 1;
    /**
     * Matches a slash, then letters, digits, underscores or hyphens, a dot, and a png, jpg, jpeg
     * or gif extension in any letter case. Group 1 is the name without the slash, so
     * "/img/cat_1.PNG?w=2" gives "cat_1.PNG".
     */
    private static final Pattern
            IMAGE_FILENAME_PATTERN = Pattern.compile(new StringBuilder()
            .append("/([A-Za-z0-9_-]+\\.")
            .append("(")
            .append("png|jpg|jpeg|gif")
            .append(")")
            .append(")")
            .toString(), Pattern.CASE_INSENSITIVE);

    private UrlUtil() {
    }

    public static String getFilenameFromUrl(String url) {
        Matcher matcher = IMAGE_FILENAME_PATTERN.matcher(url);
        if (matcher.find()) {
            return matcher.group(FILENAME_GROUP);
        }

        return null;
    }

    public static String getHostFromUrl(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for text it cannot read as an http or https URL, and that
        // case gives an empty host here.
        if (httpUrl == null) {
            return "";
        }
        // strip only a literal leading "www."
        return httpUrl.host().replaceFirst("^" + Pattern.quote(WWW), "");
    }

    public static String addSchemeIfNeeded(String string) {
        if (string.startsWith("//")) {
            return HTTPS.concat(string.substring(2));
        }

        if (string.startsWith(HTTPS) || string.startsWith(HTTP)) {
            return string;
        }

        return HTTPS.concat(string);
    }
}
