/*
 * Contract for registering value listeners and managing the named sources whose values they
 * observe.
 */
package app.listeners;

public interface ListenerRegistry {
    void addListener(ValueListener listener);

    void setSource(String source);

    int indexOfSource(String source);

    void removeSource(String source);

    void removeListener(ValueListener listener);
}
