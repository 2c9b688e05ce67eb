/*
 * Fluent builder for PostPermissions: every flag starts false, and each canX call turns one flag
 * on and returns the builder for chaining. build passes the seven flags to PostPermissions in a
 * fixed order.
 */
package com.cydanix.discussions.data;

public class PostPermissionsBuilder {

    /**
     * Flags can only be turned on; none can be reset once set.
     */
    private boolean canEdit = false;
    private boolean canModerate = false;
    private boolean canDelete = false;
    private boolean canUndelete = false;
    private boolean canLock = false;
    private boolean canUnlock = false;
    private boolean canMove = false;

    public PostPermissionsBuilder canEdit() {
        canEdit = true;
        return this;
    }

    public PostPermissionsBuilder canModerate() {
        canModerate = true;
        return this;
    }

    public PostPermissionsBuilder canDelete() {
        canDelete = true;
        return this;
    }

    public PostPermissionsBuilder canUndelete() {
        canUndelete = true;
        return this;
    }

    public PostPermissionsBuilder canLock() {
        canLock = true;
        return this;
    }

    public PostPermissionsBuilder canUnlock() {
        canUnlock = true;
        return this;
    }

    public PostPermissionsBuilder canMove() {
        canMove = true;
        return this;
    }

    /**
     * Argument order must match the PostPermissions constructor. State is kept after build, so
     * repeated calls give objects with all flags set so far.
     */
    public PostPermissions build() {
        return new PostPermissions(
                canEdit,
                canModerate,
                canDelete,
                canUndelete,
                canLock,
                canUnlock,
                canMove);
    }
}
