/*
 * Shows a read-only preview of the post being composed, along with pickers for its category and
 * article tags. Arguments are read lazily and copied into the Koin-provided PostPreviewScope
 * before the presenter is attached. From then on the presenter drives the screen through the
 * TagSuggestionsView callbacks. Throttled clicks go back to the presenter. Picks from the category
 * dialog and the tag search screen come back through onActivityResult as setCategory and addTag
 * calls. Click subscriptions, scheduled scrolls and posted section updates are all released in
 * onDestroyView.
 */
package com.cydanix.discussions.post.creation.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DurationConverter
import app.core.RelativeTimes
import app.core2.ScopedFragment
import app.discussions.tracking.DiscussionsTracker
import com.midelin.app.extensions.bindView
import com.cydanix.discussions.post.ImageLoader
import app.list.CategoryListAdapter
import app.list.attachToFragment
import com.cydanix.discussions.post.creation.viewmodel.PostCreationViewModel
import app.postpreview.PostPreviewPresenter
import app.postpreview.TagSuggestionsView
import com.midelin.core.scheduler.SchedulerProvider
import app.ui.common.GenericDialogFragment
import app.ui.extensions.addTo
import app.ui.extensions.clicksThrottled
import app.ui.extensions.getSerializableOrThrow
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.tintWithBounds
import app.ui.extensions.withArguments
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.cydanix.discussions.R
import com.cydanix.discussions.data.Category
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.creation.tags.ArticleTagSearchActivity
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import com.cydanix.discussions.view.AvatarView
import com.cydanix.discussions.view.HeartIconView
import com.cydanix.discussions.view.MaxHeightRecyclerView
import discussion.sections.Section
import discussions.category.CategoryPickerDialog
import discussions.postpreview.PostPreviewScope
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import ui.decorations.ListSpacingDecoration

class PostPreviewFragment :
    ScopedFragment(R.layout.fragment_post_preview),
    TagSuggestionsView {

    private val avatarView: AvatarView by bindView(R.id.avatar_view)
    private val usernameView: TextView by bindView(R.id.username)
    private val sections: MaxHeightRecyclerView by bindView(R.id.sections)
    private val categoryPicker: ConstraintLayout by bindView(R.id.category_picker)
    private val categoryLabel: TextView by bindView(R.id.category_label)
    private val categoryName: TextView by bindView(R.id.category_name)
    private val categoryNameInPost: TextView by bindView(R.id.category_name_in_post)
    private val tagsInfo: TextView by bindView(R.id.tags_info)
    private val tagsPicker: TextView by bindView(R.id.tags_picker)
    private val tagsSelected: RecyclerView by bindView(R.id.tags_selected)
    private val tagsSuggested: RecyclerView by bindView(R.id.tags_suggested)
    private val tagsSuggestedLabel: TextView by bindView(R.id.tags_suggested_label)
    private val previewCardParent: NestedScrollView by bindView(R.id.preview_card_parent)
    private val previewDate: TextView by bindView(R.id.preview_date)
    private val upvoteCount: TextView by bindView(R.id.upvote_count)
    private val upvoteButton: HeartIconView by bindView(R.id.upvote_button)
    private val replyCount: TextView by bindView(R.id.reply_count)

    /**
     * Required argument, cast to DiscussionData on first access; newInstance always puts it in the
     * bundle.
     */
    private val discussionData by lazy {
        arguments.getSerializableOrThrow(ARG_DISCUSSION_DATA) as DiscussionData
    }

    /**
     * Optional argument; as? yields null when the key is absent or holds another type.
     */
    private val thread: Thread? by lazy {
        arguments?.getSerializable(ARG_THREAD) as? Thread
    }

    private val draftIndex: Long? by lazy {
        // Null when there are no arguments, the key is missing, or a null index was passed.
        arguments?.get(ARG_DRAFT_INDEX) as? Long
    }

    private val theme: DiscussionTheme by lazy {
        // newInstance takes a non-null theme, so this cast expects the key to be present; a
        // missing theme makes the cast fail on first access.
        arguments?.getParcelable<DiscussionTheme>(ARG_THEME) as DiscussionTheme
    }

    /**
     * This and the following dependencies are fetched from Koin on first access and then reused
     * for the life of this fragment instance.
     */
    private val presenter by lazy(SYNCHRONIZED) { get<PostPreviewPresenter>() }

    private val composerState by lazy(SYNCHRONIZED) { get<PostPreviewScope>() }

    private val imageLoader by lazy(SYNCHRONIZED) { get<ImageLoader>() }

    private val debouncer by lazy(SYNCHRONIZED) { get<DurationConverter>() }

    /**
     * Three CategoryListAdapter instances are told apart only by their Koin qualifier names, so
     * each list gets its own adapter.
     */
    private val selectedAdapter by lazy(SYNCHRONIZED) {
        get<CategoryListAdapter>(named("selectedAdapter"))
    }

    private val suggestedAdapter by lazy(SYNCHRONIZED) {
        get<CategoryListAdapter>(named("suggestedAdapter"))
    }

    private val sectionsAdapter by lazy(SYNCHRONIZED) {
        get<CategoryListAdapter>(named("sectionsAdapter"))
    }

    private val themeHelper by lazy(SYNCHRONIZED) { get<ThemeApplier>() }

    private val schedulerProvider by lazy(SYNCHRONIZED) { get<SchedulerProvider>() }

    /**
     * onDestroyView clears this rather than disposing it, so the same instance accepts new
     * subscriptions when the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Runnables that showItems has posted to the sections view but that have not run yet; each one
     * removes itself when it runs.
     */
    private val pendingSectionPosts = mutableListOf<Runnable>()

    // Shared with the hosting activity
    private val viewModel: PostCreationViewModel by sharedViewModel {
        // The parameters only take effect when the activity does not hold this view model yet;
        // they read the lazy argument fields above.
        parametersOf(
            discussionData,
            thread,
            draftIndex,
        )
    }

    companion object {
        private const val ARG_DISCUSSION_DATA = "discussion_data"
        private const val ARG_THREAD = "thread"
        private const val ARG_DRAFT_INDEX = "draft_index"
        private const val ARG_THEME = "theme"
        /**
         * The two request codes differ so onActivityResult can tell the category pick from the tag
         * pick; CATEGORY_TAG and ARTICLE_TAG are the result extra keys it reads.
         */
        private const val CATEGORY_REQUEST = 1000
        private const val CATEGORY_TAG = "category"
        private const val ARTICLE_TAG_REQUEST = 1001
        private const val ARTICLE_TAG = "selectedArticleTag"

        fun newInstance(
            discussionData: DiscussionData,
            thread: Thread?,
            draftIndex: Long?,
            theme: DiscussionTheme,
        ): PostPreviewFragment {
            // thread and draftIndex may be null here; the lazy readers above turn a missing or
            // null value into null.
            return PostPreviewFragment()
                .withArguments(
                    ARG_DISCUSSION_DATA to discussionData,
                    ARG_THREAD to thread,
                    ARG_DRAFT_INDEX to draftIndex,
                    ARG_THEME to theme,
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first so the scope holds the arguments and the shared view model before the
        // presenter is attached at the end of this method.
        bindComposerState()

        previewCardParent.isFocusable = false

        sections.apply {
            isFocusable = false
            setPreview(true)
        }

        themeHelper.styleUpVote(upvoteButton, upvoteCount, false, isUpVoteDisabled = false, isLiked = false)
        avatarView.applySize(AvatarView.AvatarSize.SMALL_30, imageLoader)

        // This layout manager reports that it can never scroll vertically, so the sections list
        // does not scroll by itself.
        sections.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        sections.adapter = sectionsAdapter
        sections.limitHeight = false
        sections.addItemDecoration(ListSpacingDecoration(false))
        attachToFragment(sections)

        val categoryDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_category_arrow)
        categoryDrawable?.tintWithBounds(requireContext(), R.color.icon_tint, 12)
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the bounds
        // already set on the drawable. A null drawable simply leaves the end slot empty.
        categoryName.setCompoundDrawables(null, null, categoryDrawable, null)

        val tagsDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_tags_add)
        tagsDrawable?.tintWithBounds(requireContext(), R.color.icon_tint, 12)
        tagsPicker.setCompoundDrawables(null, null, tagsDrawable, null)

        // Each click stream is throttled by the duration debouncer.convert returns for 300. Every
        // subscription goes into compositeDisposable so it ends with the view.
        categoryName
            .clicksThrottled(debouncer.convert(300L))
            .subscribe {
                presenter.observeSelectedCategory()
            }
            .addTo(compositeDisposable)

        tagsInfo
            .clicksThrottled(debouncer.convert(300L))
            .subscribe {
                // When the fragment has no fragment manager, the click does nothing.
                fragmentManager?.let {
                    GenericDialogFragment.newInstance(
                        R.drawable.ic_tags_info,
                        R.string.tags_info_title,
                        R.string.tags_info_message
                    ).show(it, GenericDialogFragment.TAG)
                }
            }
            .addTo(compositeDisposable)

        tagsPicker
            .clicksThrottled(debouncer.convert(300L))
            .subscribe {
                presenter.bindPreviewHeader()
            }
            .addTo(compositeDisposable)

        // Flexbox rows lay the tags out left to right and wrap them onto new lines.
        tagsSelected.apply {
            layoutManager = createFlexboxLayoutManager()
            adapter = selectedAdapter
        }
        tagsSuggested.apply {
            layoutManager = createFlexboxLayoutManager()
            adapter = suggestedAdapter
        }

        attachToFragment(tagsSuggested)
        attachToFragment(tagsSelected)

        tagsSelected.isFocusable = false
        tagsSuggested.isFocusable = false

        // Called last so any callback from the presenter finds the adapters, layout managers and
        // composer state already in place.
        presenter.attachView(this)
    }

    private fun createFlexboxLayoutManager(): FlexboxLayoutManager {
        return FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
    }

    private fun bindComposerState() {
        // Copies the arguments as they are; draftIndex is stored in threadId. Reading viewModel
        // here creates or fetches the activity-scoped view model.
        composerState.discussionData = discussionData
        composerState.threadId = draftIndex
        composerState.postCreationViewModel = viewModel
        composerState.thread = thread
        composerState.theme = theme
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only successful results that carry data are handled; a missing extra is ignored. Every
        // result, handled or not, is still passed to super.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Comes from CategoryPickerDialog, which showCategories targets at this fragment
                // with CATEGORY_REQUEST.
                CATEGORY_REQUEST -> {
                    if (data.hasExtra(CATEGORY_TAG)) {
                        val category = data.getSerializableExtra(CATEGORY_TAG) as Category
                        presenter.setCategory(category)
                    }
                }
                // Comes from ArticleTagSearchActivity, which openTagEditor starts with
                // ARTICLE_TAG_REQUEST.
                ARTICLE_TAG_REQUEST -> {
                    if (data.hasExtra(ARTICLE_TAG)) {
                        val tag = data.getSerializableExtra(ARTICLE_TAG) as ArticleTag
                        presenter.addTag(tag)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun clearSelection() {
        Toast.makeText(requireContext(), R.string.post_preview_toast, Toast.LENGTH_LONG).show()
    }

    override fun close() {
        categoryPicker.setVisibleOrGone(true)
    }

    override fun openTagEditor(siteId: String, interestName: String, selectedTagsIds: List<String>) {
        startActivityForResult(
            ArticleTagSearchActivity.createIntent(
                requireContext(), siteId, interestName, selectedTagsIds
            ),
            ARTICLE_TAG_REQUEST
        )
    }

    override fun setCreationDate(creationDate: Long?) {
        // creationDate is in seconds
        val milliseconds = if (creationDate != null) {
            creationDate * 1000L
        } else {
            System.currentTimeMillis()
        }
        val formattedDate = RelativeTimes.formatRelativeTime(requireContext(), Date(milliseconds))
        // The relative time is shown after a bullet separator, e.g. " • " followed by the
        // formatted text.
        previewDate.text = " • %s".format(formattedDate)
    }

    override fun showCategories(categories: List<Category>, selectedCategory: Category) {
        // Tracks the category action for the preview screen before the dialog opens.
        DiscussionsTracker.trackAddPostCategory(DiscussionsTracker.TrackingScreen.POST_PREVIEW)
        CategoryPickerDialog
            .newInstance(categories, selectedCategory.id)
            .also {
                // The dialog's choice comes back to onActivityResult under CATEGORY_REQUEST.
                it.setTargetFragment(this, CATEGORY_REQUEST)
            }
            .show(parentFragmentManager, CategoryPickerDialog.TAG)
    }

    override fun showMessage(name: String) {
        // Both the header and the in-post label show the same name.
        categoryNameInPost.text = name
        categoryName.text = name
    }

    override fun showTags(tags: List<ArticleTag>) {
        // The label and the list are hidden together whenever the list is empty.
        suggestedAdapter.setItems(tags)
        tagsSuggestedLabel.setVisibleOrGone(tags.isNotEmpty())
        tagsSuggested.setVisibleOrGone(tags.isNotEmpty())
    }

    override fun showSuggestions(tags: List<ArticleTag>) {
        // toList passes a new list, so later changes to the caller's list do not reach the
        // adapter.
        selectedAdapter.setItems(tags.toList())
    }

    override fun showTitle(name: String) {
        categoryLabel.text = getString(R.string.category_label_format, name)
    }

    override fun showCount(count: Int) {
        avatarView.setBadgeResource(count)
    }

    override fun showWarning(username: String, avatarUrl: String) {
        usernameView.text = username
        avatarView.loadAvatar(avatarUrl, true)
    }

    override fun updateCounts(upvoteCount: Int, replyCount: Int) {
        this.upvoteCount.text = upvoteCount.toString()
        this.replyCount.text = replyCount.toString()
    }

    override fun showItems(sections: List<Section>) {
        // The adapter is emptied at once, and the new sections are applied later on the sections
        // view's message queue. If it is called with A and then with B, the list is cleared twice,
        // then A is applied and then B, so the last call wins.
        sectionsAdapter.setItems(emptyList())
        // An object rather than a lambda, so this refers to the runnable that must be removed from
        // pendingSectionPosts.
        val post = object : Runnable {
            override fun run() {
                pendingSectionPosts.remove(this)
                applySections(sections)
            }
        }
        pendingSectionPosts.add(post)
        this.sections.post(post)
    }

    override fun refresh() {
        categoryNameInPost.setVisibleOrGone(false)
    }

    private fun applySections(sections: List<Section>) {
        sectionsAdapter.setItems(sections)
    }

    override fun dismiss() {
        // The scroll runs on the main scheduler instead of at once. Its Disposable is kept so that
        // clearing compositeDisposable cancels a scroll that has not run yet.
        schedulerProvider.main()
            .scheduleDirect { scrollToTop() }
            .addTo(compositeDisposable)
    }

    private fun scrollToTop() {
        previewCardParent.scrollTo(0, 0)
    }

    override fun onDestroyView() {
        // The presenter is detached first so no callbacks reach views that are being torn down.
        presenter.detachView()
        compositeDisposable.clear()
        // Removes the pending applySections posts from showItems, so none runs after the view is
        // gone.
        pendingSectionPosts.forEach { sections.removeCallbacks(it) }
        // Removed callbacks never run, so they never remove themselves; the list is emptied here
        // instead.
        pendingSectionPosts.clear()
        super.onDestroyView()
    }
}
