/*
 * Shows the saved bookmarks in a swipeable list and carries out the presenter's view commands:
 * opening wiki or original articles, sharing a URL, and showing a toast or an undo snackbar after
 * removal. Its fields are injected in onViewCreated, after which the list, swipe handling and
 * presenter are wired up. onDestroyView detaches the swipe helper and the presenter again.
 */
package com.midelin.app.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midelin.app.FandomApplication
import com.midelin.app.R
import com.midelin.app.bookmark.di.BookmarksFragmentScope
import com.midelin.app.discussion.notification.ItemDividerDecoration
import com.midelin.app.extensions.bindView
import com.midelin.app.feed.data.OriginalCard
import com.midelin.app.shared.IntentProvider
import com.midelin.app.webview.original.OriginalWebViewIntentHelper
import com.midelin.app.wiki.article.ArticleActivity
import com.midelin.app.wiki.article.WikiArticleData
import com.google.android.material.snackbar.Snackbar
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.commons.utils.DurationProvider
import com.cydanix.discussions.extensions.showToast
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class BookmarksFragment : Fragment(), BookmarksView {

    companion object {
        fun newInstance() = BookmarksFragment()
    }

    @Inject
    lateinit var adapter: Adapter

    @Inject
    lateinit var durationProvider: DurationProvider

    private var itemTouchHelper: ItemTouchHelper? = null

    @Inject
    lateinit var originalWebViewIntentHelper: OriginalWebViewIntentHelper

    @Inject
    @BookmarksFragmentScope
    lateinit var presenter: BookmarksPresenter

    @Inject
    lateinit var intentProvider: IntentProvider

    private val list by bindView<RecyclerView>(R.id.bookmarks_list)
    private val layout by bindView<LinearLayout>(R.id.bookmarks_layout)

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bookmarks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must happen before the lateinit adapter and presenter are read below.
        onCreateComponent()
        with(list) {
            layoutManager = LinearLayoutManager(this@BookmarksFragment.context)
            adapter = this@BookmarksFragment.adapter
            addItemDecoration(ItemDividerDecoration(requireContext()))
        }
        // Swipe gestures are handled by BookmarkSwipeCallback; the helper is kept in a field so it
        // can be detached from the list in onDestroyView.
        itemTouchHelper = ItemTouchHelper(BookmarkSwipeCallback(requireContext())).apply {
            attachToRecyclerView(list)
        }
        // Attaches the presenter only after the list and its adapter are set up, so item updates
        // and scroll requests from it have a ready list.
        presenter.attachView(this)
    }

    override fun displayRemovedSnackbar(bookmark: Bookmark) {
        // The undo action hands the same removed Bookmark instance back to the presenter for
        // restoring.
        Snackbar.make(layout, R.string.bookmarks_deleted_snackbar, Snackbar.LENGTH_LONG).setAction(R.string.undo) {
            presenter.restoreBookmark(bookmark)
        }.show()
    }

    override fun shareUrl(url: String) {
        startActivity(intentProvider.shareUrlIntent(url))
    }

    override fun displayBookmarks(items: List<AdapterItem>) {
        adapter.call(items)
    }

    override fun displayOriginalArticle(originalCard: OriginalCard) {
        val intent = originalWebViewIntentHelper.getIntentForOriginalCard(originalCard, requireContext())
        startActivity(intent)
    }

    override fun displayWikiArticle(articleData: WikiArticleData) {
        startActivity(ArticleActivity.getIntent(requireContext(), articleData))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive before onViewCreated has injected the presenter, and
        // reading an unset lateinit would throw, so the call is skipped then.
        if (::presenter.isInitialized) {
            presenter.setVisibleToUser(isVisibleToUser)
        }
    }

    override fun scrollTo(position: Int) {
        list.scrollToPosition(position)
    }

    override fun showNoConnectionToast() {
        showToast(R.string.no_connection)
    }

    override fun onDestroyView() {
        // Detaches the swipe helper and the presenter before the view goes away, so no callbacks
        // reach a destroyed list.
        itemTouchHelper?.attachToRecyclerView(null)
        presenter.detachView()
        disposables.clear()
        super.onDestroyView()
    }

    private fun onCreateComponent() {
        val application = FandomApplication.app(requireContext())
        // Builds the fragment's dependency component from the application component and a module
        // created by the application, then fills this fragment's @Inject fields.
        application.appComponent()
            .bookmarksFragmentComponent(application.createBookmarksFragmentModule(requireContext()))
            .inject(this)
    }
}
