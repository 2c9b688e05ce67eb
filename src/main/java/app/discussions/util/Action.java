/*
 * Contract for a single no-argument action that a caller can run.
 */
package app.discussions.util;

public interface Action {
    void perform();
}
