package app.discussions.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public class UrlUtils {

    /**
     * Matches a slash followed by letters, digits, "_" or "-" and an image extension, ignoring
     * case. For example, "/cat_1.PNG" yields "cat_1.PNG".
     */
    private static final Pattern IMAGE_URL_PATTERN = Pattern.compile("/([A-Za-z0-9_-]+\\.(png|jpg|jpeg|gif))", Pattern.CASE_INSENSITIVE);

    public static String normalizeUrl(String url) {
        if (url.startsWith("//")) {
            url = "https:" + url;
        } else if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = "https://" + url;
        }

        return url;
    }

    public static String extractImageName(String url) {
        Matcher matcher = IMAGE_URL_PATTERN.matcher(url);

        // Uses find, so the first matching segment anywhere in the string is returned. The match
        // need not be at the end.
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }

    public static String extractHost(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }

        // HttpUrl.parse returns null for text that is not an http or https URL, and that case
        // returns "".
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return "";
        }

        return httpUrl.host().replaceFirst("^www\\.", "");
    }
}
