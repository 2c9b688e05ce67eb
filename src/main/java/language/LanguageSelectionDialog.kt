/*
 * Builds and shows a language picker whose list holds one LanguageItem per entry of
 * languagesToDisplay, marking the entry at selectedIndex. Row clicks pass the tapped position
 * straight to clickCallback. Dismissing the dialog clears the shared CompositeDisposable, which
 * ends every click subscription the delegate created.
 */
package language

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fandom.selectedinterest.LanguagesToDisplay
import app.list.CategoryListAdapter
import com.midelin.app.R
import io.reactivex.disposables.CompositeDisposable

class LanguageSelectionDialog {

    private fun dismissDialog(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    private fun disposeOnDismiss(disposables: CompositeDisposable, di: DialogInterface) {
        disposables.clear()
    }

    fun createDialog(context: Context, languagesToDisplay: LanguagesToDisplay, clickCallback: (Int) -> Unit): AlertDialog {
        val container = View.inflate(context, R.layout.dialog_language_selection, null)

        // Builder with the inflated layout as the dialog's content
        val dialog = AlertDialog
            .Builder(context, R.style.AlertDialogStyle)
            .setView(container)
            .show()

        container.findViewById<View>(R.id.negative_button).setOnClickListener({ dismissDialog(dialog, it) })

        val disposables = CompositeDisposable()

        val list = container.findViewById<RecyclerView>(R.id.list)

        val adapter = CategoryListAdapter(listOf(LanguageItemDelegate(clickCallback, disposables)))

        list.layoutManager = LinearLayoutManager(context)

        list.adapter = adapter

        // Items keep the order of languages, so a clicked position is also an index into
        // languages; a selectedIndex matching no index leaves every row unselected.
        adapter.setItems(languagesToDisplay.languages.mapIndexed { index, language ->
            LanguageItem(
                language,
                index == languagesToDisplay.selectedIndex
            )
        })

        dialog.setOnDismissListener { disposeOnDismiss(disposables, it) }

        return dialog
    }
}
