/*
 * Hosts a search screen for article tags: it inflates the layout, injects its adapter, duration
 * provider and presenter through a subcomponent, passes every edit of the input field to the
 * presenter, and renders what the presenter sends back through the ArticleTagSearchView methods.
 * The arguments set by newInstance carry the site id, the interest name and the ids of tags
 * already chosen. Injection in onViewCreated must run before the adapter or presenter is touched.
 * Choosing a tag ends the host activity with RESULT_OK and the tag as an extra, while the close
 * button finishes it without setting a result here.
 */
package com.cydanix.discussions.post.creation.tags

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChanges
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.extensions.getRequiredString
import com.cydanix.commons.extensions.setVisible
import com.cydanix.commons.extensions.throttledClicks
import com.cydanix.commons.extensions.withArgs
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.R
import com.cydanix.discussions.data.tag.ArticleTag
import com.midelin.app.extensions.bindView
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import javax.inject.Inject

class ArticleTagSearchFragment : Fragment(), ArticleTagSearchView {

    @Inject
    lateinit var adapter: Adapter

    @Inject
    lateinit var durationProvider: DurationProvider

    @Inject
    lateinit var presenter: ArticleTagSearchPresenter

    private val closeButton by bindView<View>(R.id.close_button)
    private val inputField by bindView<EditText>(R.id.input_field)
    private val clearButton by bindView<View>(R.id.clear_button)
    private val list by bindView<RecyclerView>(R.id.article_tag_result_list)
    private val disposables = CompositeDisposable()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(R.layout.fragment_article_tag_search, container, false)

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come first, because adapter, durationProvider and presenter are
        // lateinit fields that would throw if read before it.
        onCreateComponent()

        val interestName = arguments.getRequiredString(KEY_INTEREST_NAME)
        // The interest name is only used here, to fill the formatted search hint.
        inputField.hint = getString(R.string.search, interestName)

        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter

        // Both button streams are throttled by the duration the provider returns for 300, and each
        // subscription goes into disposables so onDestroyView can cancel it.
        closeButton.throttledClicks(durationProvider.getDuration(300L) )
                .subscribe {
                    activity?.finish()
                }.addTo(disposables)

        clearButton.throttledClicks(durationProvider.getDuration(300L) )
                .subscribe {
                    // Clearing the text emits an empty string through textChanges below, so the
                    // presenter also hides the clear button and switches back to the zero-state
                    // item.
                    inputField.text.clear()
                }.addTo(disposables)

        // Each edit reaches the presenter as a plain String, and the presenter handles debouncing,
        // the minimum length and which results are shown.
        inputField.textChanges().subscribe { presenter.queryChanged(it.toString()) }.addTo(disposables)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Subscriptions are cleared and the presenter detached before the view goes away, so later
        // clicks, text changes or results cannot reach the old views.
        disposables.clear()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun displayItems(items: List<AdapterItem>) {
        adapter.call(items)
    }

    override fun setClearButtonVisibility(isVisible: Boolean) {
        clearButton.setVisible(isVisible)
    }

    override fun selectTag(tag: ArticleTag) {
        // The caller reads the chosen tag from the result Intent under the key
        // "selectedArticleTag". The cast selects the Serializable overload of putExtra.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("selectedArticleTag", tag as Serializable))
        activity?.finish()
    }

    private fun onCreateComponent() {
        val siteId = arguments.getRequiredString(KEY_SITE_ID)
        // A missing id list becomes an empty list instead of null.
        val selectedTagsIds = arguments?.getStringArrayList(KEY_TAGS_IDS).orEmpty()
        ((requireContext().applicationContext as SubcomponentBuilders)
                .getFragmentComponentBuilder(ArticleTagSearchFragment::class.java)
                as ArticleTagSearchFragmentComponent.Builder)
                .module(ArticleTagSearchFragmentComponent.ArticleTagSearchFragmentModule(this, siteId, selectedTagsIds))
                .build()
                .injectMembers(this)
    }

    companion object {
        private const val KEY_SITE_ID = "siteId"
        private const val KEY_INTEREST_NAME = "interestName"
        private const val KEY_TAGS_IDS = "tagsIds"

        /**
         * The ids are copied into an ArrayList because that is the type getStringArrayList reads
         * back in onCreateComponent.
         */
        fun newInstance(
                siteId: String,
                interestName: String,
                selectedTagsIds: List<String>
        ) = ArticleTagSearchFragment().withArgs(
                KEY_SITE_ID to siteId,
                KEY_INTEREST_NAME to interestName,
                KEY_TAGS_IDS to ArrayList(selectedTagsIds)
        ) as ArticleTagSearchFragment
    }
}
