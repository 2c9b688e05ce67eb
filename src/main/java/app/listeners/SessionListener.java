package app.listeners;

/**
 * Callbacks for a selected id, a search term, and cancellation.
 */
public interface SessionListener {
    void onSelect(String id);

    void onSearch(String term);

    void onCancel();
}
