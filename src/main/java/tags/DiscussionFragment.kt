/*
 * Shows a thread's article tags in a dialog with no title and, on a tap, either just closes or
 * opens that tag's screen. newInstance packs the inputs into the arguments. onViewCreated reads
 * them back, stores the click handler and theme in the scoped TagPickerState, then builds the
 * list. The Koin fragment scope supplies the state, the theme helper and the adapter, and the last
 * two read that state when first resolved, so the state must be filled first.
 */
package tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.tags.TagActivity
import com.midelin.app.R
import app.ui.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope
import app.list.CategoryListAdapter
import app.list.attachToFragment
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import app.threadlist.ThreadListView
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle

/**
 * Dialog listing the article tags of a thread. Clicking a tag opens the list of threads for that tag.
 */
class DiscussionFragment : DialogFragment(), AndroidScopeComponent {
    override val scope: Scope by fragmentScope()
    /**
     * Scoped ThemeApplier is built from tagPickerState.theme, so it must first be touched only
     * after that theme is set.
     */
    private val themeHelper: ThemeApplier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ThemeApplier>() }
    private val tagPickerState: TagPickerState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<TagPickerState>() }
    /**
     * The scoped adapter captures tagPickerState.clickCallback when created, so it must not be
     * read before onViewCreated sets the callback.
     */
    private val tagsAdapter: CategoryListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<CategoryListAdapter>() }

    private lateinit var theme: DiscussionTheme
    private lateinit var thread: Thread
    private lateinit var discussionData: DiscussionData
    /**
     * Null when the dialog was opened without a current tag; then openTag never takes the
     * close-only path.
     */
    private var currentTag: ArticleTag? = null
    private lateinit var trackingBundle: TrackingBundle

    private val disposables = CompositeDisposable()

    companion object {

        // onViewCreated finds its inputs only in these arguments; its casts throw if thread,
        // discussionData, trackingBundle or theme is missing.
        fun newInstance(thread: Thread, discussionData: DiscussionData, theme: DiscussionTheme,
                        trackingBundle: TrackingBundle, currentTag: ArticleTag?): DiscussionFragment {
            val fragment = DiscussionFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("thread", thread)
                putSerializable("discussionData", discussionData)
                putParcelable("theme", theme)
                putSerializable("trackingBundle", trackingBundle)
                putSerializable("currentTag", currentTag)
            }
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.dialog_article_tags, container, false)

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable, so a recreated view can add new
        // subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(WRAP_CONTENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        thread = arguments?.getSerializable("thread") as Thread
        discussionData = arguments?.getSerializable("discussionData") as DiscussionData
        trackingBundle = arguments?.getSerializable("trackingBundle") as TrackingBundle
        theme = arguments?.getParcelable("theme") as DiscussionTheme
        // as? turns a missing tag into null instead of throwing.
        currentTag = arguments?.getSerializable("currentTag") as? ArticleTag

        // Both must be set before themeHelper or tagsAdapter is first resolved below, since their
        // scoped factories read these lateinit fields.
        tagPickerState.clickCallback = this::openTag
        tagPickerState.theme = theme
        setupTagsList(view, thread)

        view.findViewById<View>(R.id.cancel_button).clicks()
                .subscribe { dismiss() }
                .addTo(disposables)

        themeHelper.styleText(view.findViewById(R.id.cancel_button))
    }

    private fun setupTagsList(view: View, thread: Thread) {
        val tagsList = view.findViewById<RecyclerView>(R.id.tags_list)
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            // Keeps all tags in one horizontal line.
            flexWrap = FlexWrap.NOWRAP
            flexDirection = FlexDirection.ROW
        }
        tagsList.layoutManager = layoutManager
        tagsList.adapter = tagsAdapter
        val tags = thread.articleTags as List<AdapterItem>
        tagsAdapter.setItems(tags)
        attachToFragment(tagsList)
    }

    private fun openTag(articleTag: ArticleTag) {
        val currentTag = currentTag
        val parentFragment = parentFragment

        // Example: the dialog was opened with tag A from a ThreadListView and A is tapped again;
        // the parent only hides its loading state, and nothing is tracked or opened. Tapping B, or
        // A under another parent, falls through.
        if ((currentTag == articleTag) && (parentFragment is ThreadListView)) {
            // The clicked tag is the one already shown: let the parent handle it and close the dialog.
            parentFragment.hideLoading()
            dismiss()
            return
        }

        val postId = thread.postId
        // Records the tap with the thread's post id and the tag's article id.
        DiscussionsTracker.trackTagListClick(postId, articleTag.articleId,
                trackingBundle.withCountdown(thread))

        dismiss()

        startActivity(TagActivity.createIntent(requireContext(), discussionData, articleTag, theme))
    }


}
