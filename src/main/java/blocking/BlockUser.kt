/*
 * Identifies a user to block by id, and can be built from a stored blocked-user entity.
 */
package blocking

import blockeduser.BlockedUserEntity

data class BlockUser(
    val id: String,
) {

    constructor(user: BlockedUserEntity) : this(
        id = user.userId,
    )
}
