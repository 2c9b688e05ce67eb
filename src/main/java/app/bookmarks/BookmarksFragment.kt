/*
 * Hosts the bookmarks list screen and acts as the BookmarksView that BookmarksPresenter2 drives.
 * The presenter pushes items, scroll positions and navigation requests, and the fragment turns
 * them into adapter updates, activity starts, toasts and an undo snackbar. onViewCreated
 * configures the RecyclerView and swipe handling before attaching the presenter, and onDestroyView
 * detaches the touch helper and the presenter. Undo from the snackbar goes back through the
 * presenter's saveBookmark.
 */
package app.bookmarks

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.R
import appsupport.IntentFactory
import app.article.WikiArticleData
import app.core2.ScopedFragment
import app.di8.declareInterestTheme
import app.di8.injectActivityScope
import app.extensions2.showFragmentToast
import app.feed.article.OriginalWebViewIntents
import com.midelin.app.feed.data.OriginalCard
import app.list.CategoryListAdapter
import app.list.ListItem
import app.list.attachToFragment
import app.notifications.NotificationDividerDecoration
import com.midelin.app.wiki.article.ArticleActivity
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import com.midelin.app.extensions.bindView

class BookmarksFragment : ScopedFragment(R.layout.fragment_bookmarks), BookmarksView {

    companion object {
        fun newInstance(): BookmarksFragment = BookmarksFragment()
    }

    /**
     * Koin resolves these lazily on first access, which in onViewCreated happens after
     * injectActivityScope has run.
     */
    private val presenter: BookmarksPresenter2 by inject()
    private val adapter: CategoryListAdapter by inject()
    private val intentFactory: IntentFactory by inject()
    private val originalWebViewIntents: OriginalWebViewIntents by inject()

    private val list: RecyclerView by bindView(R.id.bookmarks_list)
    private val layout: LinearLayout by bindView(R.id.bookmarks_layout)

    private val disposables = CompositeDisposable()
    /**
     * Held only so onDestroyView can detach it from the list; null before the view is created.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun openCard(originalCard: OriginalCard) {
        val intent = originalWebViewIntents.createIntent(
                originalCard,
                requireContext())
        startActivity(intent)
    }

    override fun scrollToPosition(position: Int) {
        list.scrollToPosition(position)
    }

    override fun openArticle(articleData: WikiArticleData) {
        startActivity(ArticleActivity.createIntent(requireContext(), articleData))
    }

    override fun onDestroyView() {
        // Detaches the swipe helper from the RecyclerView before the view goes away, then stops
        // presenter callbacks so none reach a destroyed view.
        itemTouchHelper?.attachToRecyclerView(null)
        presenter.detachView()
        disposables.clear()

        super.onDestroyView()
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun openUrl(url: String) {
        startActivity(intentFactory.createShareIntent(url))
    }

    override fun showNoConnection() {
        showFragmentToast(R.string.no_connection)
    }

    /**
     * Forwards to the presenter, where edit mode suppresses the jump to the top when a bookmark is
     * added.
     */
    override fun setEditMode(editMode: Boolean) {
        presenter.setEditMode(editMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        injectActivityScope()

        declareInterestTheme()

        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addItemDecoration(NotificationDividerDecoration(requireContext()))

        itemTouchHelper = ItemTouchHelper(SwipeToDeleteCallback(requireContext())).also {
            it.attachToRecyclerView(list)
        }
        attachToFragment(list)

        // Attached last because attachView immediately pushes the zero-state item and may request
        // scrolls, so the list must already have its layout manager and adapter.
        presenter.attachView(this)
    }

    override fun showUndoDelete(bookmark: Bookmark) {
        // The undo action re-saves the same bookmark; the presenter then scrolls to it once the
        // restored list arrives.
        Snackbar.make(layout, R.string.bookmarks_deleted_snackbar, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo) { presenter.saveBookmark(bookmark) }
                .show()
    }

}
