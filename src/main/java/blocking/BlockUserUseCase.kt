/*
 * Forwards a block request to the repository, which skips users who cannot be blocked.
 */
package blocking

class BlockUserUseCase(
    private val repository: BlockedUserRepository,
) {
    suspend operator fun invoke(blockUser: BlockUser) {
        repository.blockUser(blockUser)
    }
}
