/*
 * Builds and shows a dialog that lists languages as radio rows, with the one at selectedIndex
 * marked. Each row's clicks reach the caller's observer as adapter positions. The click
 * subscriptions all go into one CompositeDisposable, which is cleared when the dialog is
 * dismissed.
 */
package com.midelin.app.interest.language

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import com.midelin.app.interest.LanguagesToDisplay
import com.cydanix.commons.recycler.adapter.Adapter
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class LanguageSelectionDialogProvider @Inject constructor() {

    fun get(
        context: Context,
        languagesToDisplay: LanguagesToDisplay,
        clickObserver: Observer<Int>
    ): AlertDialog {
        val contentView = View.inflate(context, R.layout.dialog_language_selection, null)
        // show() displays the dialog at once, so the caller gets a dialog that is already visible.
        val languageSelectionDialog = AlertDialog
            .Builder(context, R.style.AlertDialogStyle)
            .setView(contentView)
            .show()
        contentView.findViewById<View>(R.id.negative_button).setOnClickListener { languageSelectionDialog.dismiss() }
        val dialogSubscriptions = CompositeDisposable()
        val languageSelectionRecyclerView = contentView.findViewById<RecyclerView>(R.id.list)
        val languageSelectionAdapter = Adapter(listOf(LanguageSelectionItemManager(clickObserver, dialogSubscriptions)))
        languageSelectionRecyclerView.layoutManager = LinearLayoutManager(context)
        languageSelectionRecyclerView.adapter = languageSelectionAdapter
        // Only the entry whose index equals selectedIndex is marked, so an index outside the list
        // marks none.
        languageSelectionAdapter.call(languagesToDisplay.languages.mapIndexed { index, language ->
            LanguageItem(language, index == languagesToDisplay.selectedIndex)
        })
        // Any dismissal, including one from the negative button, clears the row click
        // subscriptions.
        languageSelectionDialog.setOnDismissListener { dialogSubscriptions.clear() }
        return languageSelectionDialog
    }
}
