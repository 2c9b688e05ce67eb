/*
 * Callback for asking a host to expand or collapse its app bar.
 */
package com.cydanix.commons.listeners;

public interface AppBarCallback {
    void expandAppBar();

    void closeAppBar();
}
