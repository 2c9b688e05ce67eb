/*
 * Shows a thread's article tags in a dialog and opens the tag screen for the tag that is tapped.
 * newInstance stores the arguments, and onViewCreated reads them back before a Dagger subcomponent
 * injects the theme decorator and an adapter whose items call onTagClick. Both the cancel button
 * and a tag tap end in dismiss, and the cancel subscription is cleared in onDestroy.
 */
package com.cydanix.discussions.post.tags.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding3.view.clicks
import com.cydanix.commons.di.SubcomponentBuilders
import com.cydanix.commons.extensions.addTo
import com.cydanix.commons.recycler.adapter.Adapter
import com.cydanix.commons.recycler.adapter.AdapterItem
import com.cydanix.discussions.R
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.Post
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.tag.ArticleTag
import com.cydanix.discussions.post.tags.TagActivity
import com.cydanix.discussions.post.tags.TagView
import com.cydanix.discussions.theme.DiscussionTheme
import com.cydanix.discussions.theme.DiscussionThemeDecorator
import com.cydanix.discussions.tracker.DiscussionsTrackerUtil
import com.cydanix.discussions.tracker.TrackingBundle

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class ArticleTagsDialogFragment : DialogFragment() {

    @Inject
    lateinit var themeDecorator: DiscussionThemeDecorator

    @Inject
    lateinit var adapter: Adapter
    /**
     * These are lateinit fields filled from the arguments in onViewCreated, so reading them before
     * that throws.
     */
    private lateinit var theme: DiscussionTheme
    private lateinit var thread: Thread
    private lateinit var discussionData: DiscussionData
    private lateinit var trackingBundle: TrackingBundle
    /**
     * Holds the tag whose screen opened this dialog, or null, so onTagClick can detect a tap on
     * that same tag.
     */
    private var currentTag: ArticleTag? = null
    private val disposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, so the window is sized to its content.
        dialog?.window?.setLayout(WRAP_CONTENT, WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_article_tags, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These casts are non-null, so the fragment must come from newInstance or a missing
        // argument throws here. Only the current tag may be absent, and the safe cast then gives
        // null.
        thread = arguments?.getSerializable(KEY_THREAD) as Thread
        discussionData = arguments?.getSerializable(KEY_DISCUSSION_DATA) as DiscussionData
        trackingBundle = arguments?.getSerializable(KEY_TRACKING_BUNDLE) as TrackingBundle
        theme = arguments?.getSerializable(KEY_THEME) as DiscussionTheme
        currentTag = arguments?.getSerializable(KEY_CURRENT_TAG) as? ArticleTag

        // Injection must come first, because setupTagsList and the decorator call below read the
        // injected lateinit fields.
        onCreateComponents(theme)
        setupTagsList(view, thread)

        view.findViewById<View>(R.id.cancel_button).clicks().subscribe { dismiss() }.addTo(disposable)
        themeDecorator.decorateDialogButton(view.findViewById(R.id.cancel_button))
    }

    /**
     * Receives taps from the list items. If the tapped tag equals the one this dialog came from
     * and the target fragment is a TagView, that view scrolls to its top instead of opening the
     * same tag again. Any other tap is tracked, closes the dialog and starts TagActivity with the
     * same discussion data and theme.
     */
    internal fun onTagClick(tag: ArticleTag) {
        val fragment = targetFragment

        // check if we are clicking on the same tag shown in context list
        if (currentTag == tag && fragment is TagView) {
            fragment.scrollToTop()
            dismiss()
        } else {
            // The thread is cast to Post for the tracking prefix, so it must also be a Post or
            // this throws.
            DiscussionsTrackerUtil.tagListClick(thread.postId, tag.articleId, trackingBundle.addPrefix(thread as Post))
            dismiss()
            startActivity(TagActivity.getIntent(requireContext(), discussionData, tag, theme))
        }
    }

    /**
     * The application context must implement SubcomponentBuilders and have a builder registered
     * for this class. Passing onTagClick to the module is how taps in the list reach this
     * fragment.
     */
    private fun onCreateComponents(theme: DiscussionTheme) {
        ((requireContext().applicationContext as SubcomponentBuilders)
                .getFragmentComponentBuilder(ArticleTagsDialogFragment::class.java)
                as ArticleTagsDialogFragmentComponent.Builder)
                .module(ArticleTagsDialogFragmentComponent.ArticleTagsDialogFragmentModule(this, theme, ::onTagClick))
                .build()
                .injectMembers(this)
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun setupTagsList(view: View, thread: Thread) {
        val tagsList = view.findViewById<RecyclerView>(R.id.tags_list)
        // Lays the items out in a row starting from the leading edge, not in a vertical list.
        with(FlexboxLayoutManager(requireContext())) {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            tagsList.layoutManager = this
        }

        tagsList.adapter = adapter
        // This cast is unchecked, and the ArticleTag item manager claims the items through
        // handles.
        adapter.call(thread.articleTags as List<AdapterItem>)
    }

    companion object {
        private const val KEY_THREAD = "thread"
        private const val KEY_DISCUSSION_DATA = "discussionData"
        private const val KEY_TRACKING_BUNDLE = "trackingBundle"
        private const val KEY_THEME = "theme"
        private const val KEY_CURRENT_TAG = "currentTag"
        const val TAG = "article_tags_tag"

        /**
         * Builds the argument bundle that onViewCreated expects, and a null currentTag is read
         * back as null.
         */
        fun newInstance(
                thread: Thread,
                discussionData: DiscussionData,
                theme: DiscussionTheme,
                trackingBundle: TrackingBundle,
                currentTag: ArticleTag? = null
        ) =
                ArticleTagsDialogFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(KEY_THREAD, thread)
                        putSerializable(KEY_DISCUSSION_DATA, discussionData)
                        putSerializable(KEY_THEME, theme)
                        putSerializable(KEY_TRACKING_BUNDLE, trackingBundle)
                        putSerializable(KEY_CURRENT_TAG, currentTag)
                    }
                }
    }
}
