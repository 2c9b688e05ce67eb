/*
 * Hosts the wiki home screen, a two-column grid of curated items that WikiHomePresenter fills
 * through the WikiHomeView callbacks. newInstance packs the wiki configuration, theme and interest
 * id into arguments. onViewCreated copies them into the injected WikiHomeDataProvider, attaches
 * the presenter, builds the grid and starts the first fetch. Navigation arrives from the presenter
 * as openArticle or openCuratedItem, which start activities. onDestroyView detaches the presenter
 * so that late results reach no destroyed view.
 */
package app.wiki.home

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleData
import com.midelin.app.extensions.bindView
import app.feed4.CategoryPayload
import app.discussions.util.Dismissible
import app.feed.card2.EmptyStateCard
import app.feed.social.ErrorItemDelegate
import app.feed.social.LoadCardDelegate
import app.di8.injectActivityScope
import app.interests4.InterestTheme
import app.list.CategoryListAdapter
import app.list.ListItem
import app.list.attachToFragment
import app.core2.ScopedFragment
import app.ui.ProgressDialogFragment
import app.ui.adapter.GridSpacingDecoration
import app.di22.WikiHomeDataProvider
import com.midelin.app.R
import com.midelin.app.R.id as ViewIds
import com.midelin.app.wiki.WikiConfiguration
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.category.WikiCategoryActivity
import org.koin.android.ext.android.get

class WikiHomeFragment : ScopedFragment(R.layout.fragment_wiki_home), WikiHomeView, Dismissible {

    companion object {
        private const val WIKI_CONFIG_KEY = "key-wiki-config"
        private const val WIKI_THEME_KEY = "key-theme"

        fun newInstance(
            interestId: String,
            configuration: WikiConfiguration,
            interestTheme: InterestTheme,
        ) = WikiHomeFragment().apply {
            // The 2 passed to Bundle is only a capacity hint; three entries are stored.
            // onViewCreated reads the interest id back with the same literal key.
            arguments = Bundle(2).apply {
                putParcelable(WIKI_CONFIG_KEY, configuration)
                putParcelable(WIKI_THEME_KEY, interestTheme)
                putString("InterestActivity:interestId", interestId)
            }
        }
    }

    /**
     * Resolved from Koin on first use, not when the fragment is constructed.
     */
    private val presenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.get<WikiHomePresenter>() }

    private val recyclerView: RecyclerView by bindView(ViewIds.wiki_home_list)

    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CategoryListAdapter>() }

    private val interestViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<WikiHomeDataProvider>() }

    override fun showLoading() {
        // Loading replaces the whole list with a single EmptyStateCard.
        adapter.setItems(listOf(EmptyStateCard()))
    }

    override fun dismissLoadingDialog() {
        // Looks up the tag that showLoadingDialog uses; if no dialog is showing, nothing happens.
        val fragment = parentFragmentManager.findFragmentByTag(ProgressDialogFragment::class.java.simpleName)
        if (fragment != null) {
            parentFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    override fun openArticle(articleData: ArticleData) {
        activity?.let {
            startActivity(
                ArticleActivity.createIntent(it, articleData),
            )
        }
    }

    override fun openCuratedItem(payload: CategoryPayload) {
        context?.let { context ->
            startActivity(
                WikiCategoryActivity.createIntent(
                    context,
                    payload,
                ),
            )
        }
    }

    override fun showError(isServerError: Boolean) {
        val message = if (isServerError) {
            R.string.unexpected_server_error
        } else {
            R.string.unable_to_reach_server
        }
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_SHORT,
        ).show()
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    /**
     * Dismissing only scrolls the list back to the top; the fragment stays.
     */
    override fun dismiss() {
        recyclerView.scrollToPosition(0)
    }

    override fun onDestroyView() {
        // Detaching first clears the presenter's view and cancels its pending curated fetch before
        // the view is torn down.
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showLoadingDialog() {
        ProgressDialogFragment()
            .show(parentFragmentManager, ProgressDialogFragment::class.java.simpleName)
    }

    override fun onRetryRequested() {
        // Retry runs the same fetch as the first load, so the loading card replaces the list again
        // first.
        presenter.fetchCuratedWiki()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        injectActivityScope()
        // If either parcelable argument is missing, setup stops here: the presenter is never
        // attached and nothing is fetched.
        val wikiConfiguration: WikiConfiguration? = arguments?.getParcelable(WIKI_CONFIG_KEY)
        if (wikiConfiguration == null) return

        val interestTheme: InterestTheme? = arguments?.getParcelable(WIKI_THEME_KEY)
        if (interestTheme == null) return

        interestViewModel.theme = interestTheme
        interestViewModel.interestId = arguments?.getString("InterestActivity:interestId") ?: ""
        interestViewModel.configuration = wikiConfiguration
        interestViewModel.fragment = this

        // The view is attached before the fetch at the end, so the loading state and the results
        // reach this fragment.
        presenter.attachView(this)

        // View types that take the full width of the grid
        val types = listOf(ErrorItemDelegate.defaultViewType(), LoadCardDelegate.viewType(), 451)
        val newLayoutManager = GridLayoutManager(context, 2)
        // With two spans, the listed view types fill both columns and every other item takes one.
        // For example, an error item followed by two tiles lays out as one full-width row and then
        // a row of two tiles side by side.
        newLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    in types -> 2
                    else -> 1
                }
            }
        }

        recyclerView.run {
            addItemDecoration(
                GridSpacingDecoration(
                    2,
                    this@WikiHomeFragment.resources.getDimensionPixelSize(R.dimen.wiki_list_spacing),
                ),
            )
            layoutManager = newLayoutManager
            adapter = this@WikiHomeFragment.adapter
        }
        attachToFragment(recyclerView)
        presenter.fetchCuratedWiki()
    }

    override fun showItemError(errorItem: ListItem) {
        // An item-level error replaces the whole list with that single item.
        adapter.setItems(listOf(errorItem))
    }
}
