/*
 * Tells whether a user's id matches the repository's current-user product name.
 */
package blocking

class IsCurrentUserUseCase(
    private val blockedUserRepository: BlockedUserRepository,
) {
    operator fun invoke(blockUser: BlockUser) = blockedUserRepository.isCurrentUser(blockUser)
}
