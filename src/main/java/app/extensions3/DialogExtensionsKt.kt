/*
 * Shows a confirm dialog from a fragment, running the chosen button's callback before closing it.
 */
package app.extensions3

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.midelin.app.R

fun Fragment.showConfirmDialog(
    confirmButtonText: String,
    question: String,
    positive: () -> Unit,
    negative: () -> Unit = {}
) {
    // Back press and outside taps don't close it, so the user must pick a button.
    AlertDialog.Builder(requireContext())
        .setMessage(question)
        .setPositiveButton(confirmButtonText) { di, _ ->
            positive()
            di.dismiss()
        }
        .setNegativeButton(R.string.cancel) { di, _ ->
            negative()
            di.dismiss()
        }
        .setCancelable(false)
        .show()
}
