/*
 * Moderation actions on a post; each constant stores a path suffix string at construction.
 */
package com.cydanix.discussions.data;

public enum PostAction {
    DELETE("/delete"),
    UNDELETE("/undelete"),
    REPORT("/report"),
    APPROVE("/report/valid"),
    LOCK("/lock"),
    UNLOCK("/lock");

    private String path;

    PostAction(String path) {
        this.path = path;
    }
}
