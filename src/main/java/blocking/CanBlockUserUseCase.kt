/*
 * Asks the repository whether a user is neither the current user nor already blocked.
 */
package blocking

class CanBlockUserUseCase(
    private val blockedUserRepository: BlockedUserRepository,
) {
    suspend operator fun invoke(user: BlockUser): Boolean {
        return blockedUserRepository.canBlockUser(user)
    }
}
