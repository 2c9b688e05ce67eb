/*
 * Hosts the tag search screen. It copies the site id and the already selected tag ids from its
 * arguments into the scoped state, and forwards every text change to the presenter. It then
 * renders the items the presenter pushes back. Choosing a tag hands it to the activity as a
 * RESULT_OK result under "selectedArticleTag" and finishes the activity. The presenter, state and
 * adapter all come from the fragment's Koin scope, and the subscriptions live from onViewCreated
 * until onDestroyView.
 */
package app.tagsearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.extensions.bindView
import app.core.DurationConverter
import app.core2.ScopedFragment
import com.midelin.app.R
import app.list.CategoryListAdapter
import app.list.ListItem
import app.list.attachToFragment
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import app.ui.extensions.getStringOrThrow
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.withArguments
import com.jakewharton.rxbinding3.widget.textChanges
import com.cydanix.discussions.data.tag.ArticleTag
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class TagSearchFragment : ScopedFragment(R.layout.fragment_tag_search), TagSearchView {

    companion object {

        /**
         * The ids are copied into an ArrayList because the bundle stores a string array list,
         * which readArguments reads back under "tagsIds".
         */
        fun newInstance(siteId: String, interestName: String, selectedTagsIds: List<String>) =
            TagSearchFragment().withArguments(
                "siteId" to siteId,
                "interestName" to interestName,
                "tagsIds" to ArrayList(selectedTagsIds)
            )

    }

    private val presenter: TagSearchPresenter by inject()

    private val state: TagSearchState by inject()

    private val adapter: CategoryListAdapter by inject()

    private val durationProvider by inject<DurationConverter>()

    private val closeButton: View by bindView(R.id.close_button)

    private val inputField: EditText by bindView(R.id.input_field)

    private val clearButton: View by bindView(R.id.clear_button)

    private val list: RecyclerView by bindView(R.id.list)

    private val disposables = CompositeDisposable()

    /**
     * This must run before the presenter or adapter is first resolved. The module builds the
     * presenter from the state's lateinit fields, which throw if they are still unset.
     */
    private fun readArguments() {
        val siteId = arguments.getStringOrThrow("siteId")
        // A missing "tagsIds" list becomes an empty list, while a missing siteId throws.
        state.selectedTagsIds = this.arguments?.getStringArrayList("tagsIds").orEmpty()
        state.siteId = siteId
    }

    override fun onTagSelected(tag: ArticleTag) {
        // The result goes on the activity, not the fragment. With no activity attached, both calls
        // do nothing.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("selectedArticleTag", tag))
        activity?.finish()
    }

    override fun setClearButtonVisible(visible: Boolean) {
        clearButton.setVisibleOrGone(visible)
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    /**
     * Subscriptions are cleared and the presenter detached before super, so no text or click event
     * reaches views that are being torn down.
     */
    override fun onDestroyView() {
        disposables.clear()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        val interestName = arguments.getStringOrThrow("interestName")
        inputField.hint = getString(R.string.tag_search_hint, interestName)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Reading adapter here is its first resolution, and that in turn resolves the presenter,
        // so the state must already be filled.
        list.adapter = adapter
        closeButton
            .clicksThrottled(durationProvider.convert(300L))
            .subscribe { activity?.finish() }
            .addTo(disposables)
        // Clearing the text fires a text change, which the presenter treats as an empty query and
        // which hides this button.
        clearButton
            .clicksThrottled(durationProvider.convert(300L))
            .subscribe { inputField.text.clear() }
            .addTo(disposables)
        // textChanges emits the current text as soon as it is subscribed. That happens before
        // attachView, so the presenter has no view yet and its subject has no subscriber for that
        // value.
        inputField.textChanges()
            .subscribe { presenter.onQueryChanged(it.toString()) }
            .addTo(disposables)
        presenter.attachView(this)
        attachToFragment(list)
    }


}
