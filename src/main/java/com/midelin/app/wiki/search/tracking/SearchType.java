/*
 * Lists three search kinds: history, top articles and suggestions.
 */
package com.midelin.app.wiki.search.tracking;

public enum  SearchType {
    HISTORY,
    TOP_ARTICLES,
    SUGGESTIONS;
}
