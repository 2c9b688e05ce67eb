/*
 * Immutable, serializable value object holding three moderation flags for a post: reported,
 * deleted and locked. Equality and hashing compare all three flags, and toString prints each one
 * under an "is" prefix.
 */
package com.cydanix.discussions.data;

import java.io.Serializable;

public class PostModerationState implements Serializable{

    private final boolean reported;
    private final boolean deleted;
    private final boolean locked;

    /**
     * Holds the reported, deleted and locked states of a post.
     *
     * @param isReported content has been reported
     * @param isDeleted  content is deleted
     * @param isLocked   content is locked
     */
    public PostModerationState(boolean isReported, boolean isDeleted, boolean isLocked) {
        this.reported = isReported;
        this.deleted = isDeleted;
        this.locked = isLocked;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public boolean getLocked() {
        return locked;
    }

    public boolean getReported() {
        return reported;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PostModerationState that = (PostModerationState) o;

        if (reported != that.reported) return false;
        if (deleted != that.deleted) return false;
        return locked == that.locked;
    }

    @Override
    public int hashCode() {
        // The flags are folded in the order reported, deleted, locked. For example, reported=true,
        // deleted=false, locked=true gives 1, then 31*1+0=31, then 31*31+1=962.
        int result = (reported ? 1 : 0);
        result = 31 * result + (deleted ? 1 : 0);
        result = 31 * result + (locked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PostModerationState{" +
                "isReported=" + reported +
                ", isDeleted=" + deleted +
                ", isLocked=" + locked +
                '}';
    }
}
