/*
 * Shows a wiki's home content in a two-column grid and sends user actions to an injected
 * presenter. The caller builds the fragment through newInstance. onCreate reads the configuration
 * and theme back from its arguments, injects the adapter and presenter, and attaches itself as the
 * presenter's view. onViewCreated sets up the grid and starts the fetch. The presenter then drives
 * the screen through the display, open and dialog callbacks below until onDestroy detaches it.
 */
package com.midelin.app.wiki.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.feed.adapter.ErrorCardItemManager
import com.midelin.app.feed.adapter.LoadCardIndicatorItemManager
import com.midelin.app.feed.data.LoadCard
import com.midelin.app.interests.data.InterestTheme
import com.midelin.app.login.ProgressDialogFragment
import com.midelin.app.wiki.Configuration
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.article.ArticleData
import com.midelin.app.wiki.category.WikiCategoryActivity
import com.midelin.app.wiki.category.data.CategoryPayload
import com.midelin.app.wiki.home.adapter.WikiHomeItemDecoration
import com.midelin.app.wiki.home.di.WikiHomeFragmentComponent
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.utils.ScrollableFragment
import javax.inject.Inject

class WikiHomeFragment : Fragment(), WikiHomeView, ScrollableFragment {

    companion object {
        private const val KEY_WIKI_CONFIG = "key-wiki-config"
        private const val KEY_THEME = "key-theme"

        /**
         * Both values go into the arguments bundle under the same keys that onCreate reads, so the
         * fragment can be recreated from them.
         */
        fun newInstance(
                configuration: Configuration,
                interestTheme: InterestTheme
        ) = WikiHomeFragment().apply {
            arguments = Bundle(2).apply {
                putSerializable(KEY_WIKI_CONFIG, configuration)
                putSerializable(KEY_THEME, interestTheme)
            }
        }
    }

    private val recyclerView by bindView<RecyclerView>(R.id.wiki_home_list)

    /**
     * The adapter and presenter are lateinit and are set only by onCreateComponent. Reading either
     * one before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var adapter: Adapter
    @Inject
    lateinit var presenter: WikiHomePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These casts are non-nullable, so the fragment throws here if it was not created through
        // newInstance with both arguments present.
        val configuration = arguments?.getSerializable(KEY_WIKI_CONFIG) as Configuration
        val theme = arguments?.getSerializable(KEY_THEME) as InterestTheme
        // Injection has to come before attachView, because the presenter field is only assigned by
        // this call.
        onCreateComponent(configuration, theme)
        presenter.attachView(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_wiki_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View types that span both grid columns; 451 is the curated item view type
        val twoColumnsItems = listOf(
                ErrorCardItemManager.ERROR_ITEM_VIEW_TYPE,
                LoadCardIndicatorItemManager.LOADING_ITEM_VIEW_TYPE,
                451
        )
        // The grid has 2 spans per row. For example, an error card takes span 2 and fills a whole
        // row, while ordinary items take span 1 and sit two per row.
        val manager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The view type is read at layout time, so the span follows whatever list the
                    // adapter currently holds.
                    val itemViewType = adapter.getItemViewType(position)
                    return if (twoColumnsItems.contains(itemViewType)) {
                        2
                    } else {
                        1
                    }
                }
            }
        }

        // The decoration is given the same column count of 2 as the grid manager, so the two
        // values must be changed together.
        recyclerView.addItemDecoration(WikiHomeItemDecoration(2, resources.getDimensionPixelSize(R.dimen.wiki_list_spacing)))
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
        // The fetch runs each time the view is created, so a recreated view loads its content
        // again.
        presenter.fetchCuratedWiki()
    }

    private fun onCreateComponent(configuration: Configuration, theme: InterestTheme) {
        FandomApplication.app(requireContext())
                .appComponent()
                .wikiHomeComponent(WikiHomeFragmentComponent.WikiHomeFragmentModule(configuration, theme, requireContext()))
                .inject(this)
    }

    override fun displayItems(items: List<AdapterItem>) {
        adapter.call(items)
    }

    /**
     * The adapter receives a one-element list holding only the error item.
     */
    override fun displayError(errorItem: AdapterItem) {
        adapter.call(listOf(errorItem))
    }

    /**
     * A single LoadCard is passed in, and its loading view type spans both columns.
     */
    override fun displayLoadingSpinner() {
        adapter.call(listOf(LoadCard()))
    }

    /**
     * Retry repeats the same curated fetch as the first load.
     */
    override fun onRetryRequested() {
        presenter.fetchCuratedWiki()
    }

    override fun openCuratedItem(payload: CategoryPayload) {
        // If the fragment has no context, for example after it is detached, nothing is opened.
        context?.let { startActivity(WikiCategoryActivity.getIntent(it, payload)) }
    }

    override fun openRandom(articleData: ArticleData) {
        activity?.let { startActivity(ArticleActivity.getIntent(it, articleData)) }
    }

    override fun displayProgressDialog() {
        fragmentManager?.let {
            // This tag is the one dismissProgressDialog searches for, so the two string literals
            // must stay equal.
            ProgressDialogFragment().show(it, "ProgressDialogFragment")
        }
    }

    override fun dismissProgressDialog() {
        fragmentManager?.findFragmentByTag("ProgressDialogFragment")?.let {
            fragmentManager
                    ?.beginTransaction()
                    ?.remove(it)
                    ?.commitAllowingStateLoss()
        }
    }

    override fun displayErrorForRandom(hasConnection: Boolean) {
        // When there is a connection, the server error message is shown. Without one, the
        // unreachable-server message is shown.
        val errorMessage = if (hasConnection) {
            R.string.unexpected_server_error
        } else {
            R.string.unable_to_reach_server
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun scrollToTop() {
        // The list jumps to the first item without a smooth scroll.
        recyclerView.scrollToPosition(0)
    }

    override fun onDestroy() {
        // Detach with the fragment, as attached in onCreate, so a recreated view still gets results.
        presenter.detachView()
        super.onDestroy()
    }
}
