package app.listeners;

/**
 * Accepts select, search and clear actions and keeps SessionListener registrations.
 */
public interface SessionController {
    void onSelect(String id);

    void onSearch(String term);

    void clear();

    void addListener(SessionListener listener);

    void removeListener(SessionListener listener);
}
