/*
 * Extension functions that block a post's author through BlockViewModel by wrapping the author's
 * id in a BlockUser, either right away or after a confirm dialog. Both dialog variants use the
 * same block_user title and message strings.
 */
package app.discussions.util

import androidx.fragment.app.Fragment
import app.extensions3.showConfirmDialog
import com.midelin.app.R
import blocking.BlockUser
import com.cydanix.discussions.data.PostCreator
import viewmodel.BlockViewModel

fun BlockViewModel.blockUser(user: PostCreator) {
    val blockUser = BlockUser(user.id)
    block(blockUser)
}

fun Fragment.showBlockUserConfirmation(blockUserViewModel: BlockViewModel, user: PostCreator) {
    val title = getString(R.string.block_user_title)
    val message = getString(R.string.block_user_message)
    // The block call sits inside the lambda handed to showConfirmDialog, so it is deferred to that
    // callback rather than made here.
    this.showConfirmDialog(title, message, {
        blockUserViewModel.blockUser(user)
    })
}

fun Fragment.showBlockUserDialog(blockUserViewModel: BlockViewModel, user: BlockUser) {
    val title = getString(R.string.block_user_title)
    val message = getString(R.string.block_user_message)
    this.showConfirmDialog(title, message, {
        blockUserViewModel.block(user)
    })
}

fun BlockViewModel.isBlocked(user: PostCreator): Boolean {
    return isUserBlocked(BlockUser(user.id))
}
