/*
 * Recognizes YouTube video URLs and pulls out the video id, trying the full youtube.com form first
 * and the youtu.be short form second.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeUrls {

    private static final Pattern youtubePattern = Pattern.compile(
            "(http(s)?://)?"
                    + "(www.)?"
                    + "((m.)?youtube.com/)"
                    + "(embed/|watch\\?v=)?"
                    + "([a-zA-Z0-9-_]+)"
                    + "(&.+)?");

    // Regex for short Youtube URLs (youtu.be/...)
    private static final Pattern shortUrlPattern = Pattern.compile(
            "(http(s)?://)?"
                    + "(www.)?"
                    + "(youtu.be/)"
                    + "([a-zA-Z0-9-_]+)"
                    + "(\\?)?"
                    + "(.+)?");

    /**
     * Returns null when neither pattern matches the whole string.
     */
    public static String extractVideoId(String url) {
        // Try to parse from full Youtube URL.
        Matcher matcher = youtubePattern.matcher(url);
        if (matcher.matches()) {
            return matcher.group(7);
        }

        // Try to parse from short URL.
        Matcher shortUrlMatcher = shortUrlPattern.matcher(url);
        // Group 5 is the id in the short form, so "youtu.be/abc123?t=10" gives "abc123".
        if (shortUrlMatcher.matches()) {
            return shortUrlMatcher.group(5);
        }

        return null;
    }

    /**
     * Uses the same two patterns, so this is true exactly when extractVideoId returns non-null.
     */
    public static boolean isYoutubeUrl(String url) {
        return youtubePattern.matcher(url).matches() || shortUrlPattern.matcher(url).matches();
    }
}
