/*
 * Immutable, serializable set of seven flags for what may be done to a post, compared and hashed
 * by value.
 */
package com.cydanix.discussions.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import java.util.Objects;

@Keep
public class PostPermissions implements Serializable {
    private final boolean canEdit;
    private final boolean canModerate;
    private final boolean canDelete;
    private final boolean canUndelete;
    private final boolean canLock;
    private final boolean canUnlock;
    private final boolean canMove;

    public PostPermissions(boolean canEdit, boolean canModerate, boolean canDelete,
            boolean canUndelete, boolean canLock, boolean canUnlock, boolean canMove) {
        this.canEdit = canEdit;
        this.canModerate = canModerate;
        this.canDelete = canDelete;
        this.canUndelete = canUndelete;
        this.canLock = canLock;
        this.canUnlock = canUnlock;
        this.canMove = canMove;
    }

    public boolean canDelete() {
        return canDelete;
    }

    public boolean canEdit() {
        return canEdit;
    }

    public boolean canLock() {
        return canLock;
    }

    public boolean canModerate() {
        return canModerate;
    }

    public boolean canMove() {
        return canMove;
    }

    public boolean canUndelete() {
        return canUndelete;
    }

    public boolean canUnlock() {
        return canUnlock;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain PostPermissions,
        // unlike the instanceof checks in Post.
        if (o == null || getClass() != o.getClass()) return false;

        PostPermissions that = (PostPermissions) o;

        // All seven flags must match, so a difference in any one flag makes the objects unequal.
        return canEdit == that.canEdit && canModerate == that.canModerate &&
                canDelete == that.canDelete && canUndelete == that.canUndelete &&
                canLock == that.canLock && canUnlock == that.canUnlock && canMove == that.canMove;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes each flag to Boolean, whose hash is 1231 for true and 1237 for false,
        // and combines them in constructor order.
        return Objects.hash(canEdit, canModerate, canDelete, canUndelete, canLock, canUnlock, canMove);
    }
}
