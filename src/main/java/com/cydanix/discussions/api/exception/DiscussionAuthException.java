/*
 * Checked exception that carries only a message string to its caller.
 */
package com.cydanix.discussions.api.exception;

public class DiscussionAuthException extends Exception {

    public DiscussionAuthException(String msg) {
        super(msg);
    }
}
