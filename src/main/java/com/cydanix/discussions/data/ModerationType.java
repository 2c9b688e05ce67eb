/*
 * Maps each moderation action to a path suffix; LOCK and UNLOCK share "/lock".
 */
package com.cydanix.discussions.data;

public enum ModerationType {
    DELETE("/delete"),
    UNDELETE("/undelete"),
    REPORT("/report"),
    APPROVE("/report/valid"),
    LOCK("/lock"),
    UNLOCK("/lock");

    private String path;

    ModerationType(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
