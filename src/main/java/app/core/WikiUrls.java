package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WikiUrls {

    private static final Pattern pattern = Pattern.compile(
            "(http(s)?://)?"
                    + "(www.)?"
                    + "([a-z\\.]+.(?:wikia|fandom).com/wiki/)"
                    + "([^?/]*)"
                    + "(.*)?");

    public static String extractWikiPage(String url) {
        Matcher matcher = pattern.matcher(url);
        if (matcher.matches()) {
            return matcher.group(5);
        } else {
            return url;
        }
    }
}
