/*
 * Checked exception for a thread that could not be found, carrying only a message.
 */
package com.cydanix.discussions.shared.exception;

public class ThreadNotFoundException extends Exception {
    public ThreadNotFoundException(String message) {
        super(message);
    }
}
