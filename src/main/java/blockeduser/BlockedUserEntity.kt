/*
 * Record of a blocked user's id, buildable from a BlockUser.
 */
package blockeduser

import blocking.BlockUser

data class BlockedUserEntity(
    val userId: String
) {
    constructor(user: BlockUser) : this(user.id)
}
