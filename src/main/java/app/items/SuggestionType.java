/*
 * Three named kinds of suggestion entries, with no data of their own.
 */
package app.items;

public enum SuggestionType {
    HISTORY,
    TOP_ARTICLES,
    SUGGESTIONS
}
