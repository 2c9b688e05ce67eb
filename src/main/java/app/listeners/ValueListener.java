/*
 * Callback that receives a new integer value along with the name of its source.
 */
package app.listeners;

public interface ValueListener {
    void onValueChanged(String source, int value);

}
