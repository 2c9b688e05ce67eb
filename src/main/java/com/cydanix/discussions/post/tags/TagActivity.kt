/*
 * Shows the discussion threads for a single article tag inside a themed activity with a toolbar
 * and a share menu. createIntent packs the tag, the discussion data and an optional theme as
 * extras, and onCreate reads them back. It then titles the toolbar with the tag and adds a
 * TagDiscussionFragment built from the same extras plus the source string. The share item notifies
 * the view model, logs a tracking event and launches a share intent built from the discussion
 * domain and the tag title.
 */
package com.cydanix.discussions.post.tags

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import com.cydanix.discussions.data.DiscussionData
import com.cydanix.discussions.data.tag.ArticleTag
import app.ui.extensions.applyFontToMenu
import app.ui.extensions.empty
import app.moderation.ShareIntents
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.midelin.app.R
import discussion.theme.DiscussionTheme
import discussion.theme.ThemeApplier
import discussion.theme.ThemeProvider
import app.threadlist.TagDiscussionFragment
import app.discussions.tracking.DiscussionsTracker
import app.discussions.tracking.TrackingBundle
import com.midelin.app.extensions.bindView
import tagevent.TagEventViewModel

internal class TagActivity : BaseActivity() {

    private val themeProvider: ThemeProvider by inject()

    // Falls back to the provider's theme when no theme was passed in the intent
    private val theme by lazy {
        (intent.getParcelableExtra<Parcelable>(EXTRA_DISCUSSION_THEME) as? DiscussionTheme)
            ?: themeProvider.getTheme(this)
    }

    private val menuHelperDelegate by lazy { ThemeApplier(theme) }

    /**
     * Read lazily from the intent and shared by the title, the view model parameters, the fragment
     * and the share action.
     */
    private val tagDelegate by lazy {
        intent.getSerializableExtra(EXTRA_TAG_DATA) as ArticleTag
    }

    /**
     * Koin builds the view model with the tag as its constructor parameter.
     */
    private val viewModelDelegate: TagEventViewModel by viewModel {
        parametersOf(tagDelegate)
    }

    private val toolbar: Toolbar by bindView(R.id.toolbar)

    /**
     * Both are set in onCreate before any menu callback can read them.
     */
    private lateinit var source: String
    private lateinit var discussionData: DiscussionData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag)
        // A missing source becomes an empty string, which is then used as the tracking prefix and
        // passed to the fragment.
        source = intent.getStringExtra("key_source") ?: String.empty
        discussionData = intent.getSerializableExtra(EXTRA_DISCUSSION_DATA) as DiscussionData

        setSupportActionBar(toolbar)
        // This assignment goes through the setTitle(CharSequence) override below, so the toolbar
        // shows the tag title too.
        title = tagDelegate.title
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // After recreation the fragment manager restores the fragment under this tag, so adding it
        // again would stack a second copy.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_TAG) == null) {
            showTagFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_tag_menu, menu)
        menu.applyFontToMenu(this, R.font.fandom_font)
        // Icons are tinted from the resolved theme after the font is applied to the menu items.
        menuHelperDelegate.styleMenuIcons(menu, this)
        return true
    }

    override fun onDestroy() {
        with(toolbar) {
            // Clears the click listener, whose lambda captures this activity, before the activity
            // is destroyed.
            setNavigationOnClickListener(null)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_tag_share) {
            viewModelDelegate.onShareClicked()
            DiscussionsTracker.trackTagShare(
                tagDelegate.articleId,
                TrackingBundle(DiscussionsTracker.TrackingScreen.TAG).withPrefix(source)
            )
            val intent = ShareIntents.createTagShareIntent(
                discussionData.discussionDomain, tagDelegate.title
            )
            startActivity(intent)
        }
        // Returns true for every item, so any item other than share is consumed with no action.
        return true
    }

    private fun showTagFragment() {
        val tagFragment = TagDiscussionFragment.newInstance(
            discussionData, tagDelegate, theme, source
        )
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment, tagFragment, FRAGMENT_TAG_TAG)
            .commit()
    }

    /**
     * Both setTitle overloads mirror the title onto the toolbar, because the action bar is the
     * toolbar set in onCreate.
     */
    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        toolbar.setTitle(titleId)
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        toolbar.title = title
    }

    companion object {

        private const val EXTRA_TAG_DATA = "tag"
        private const val EXTRA_DISCUSSION_DATA = "discussionData"
        private const val EXTRA_DISCUSSION_THEME = "theme"
        private const val FRAGMENT_TAG_TAG = "tag_fragment"

        fun createIntent(
            context: Context,
            discussionData: DiscussionData,
            tag: ArticleTag,
            discussionTheme: DiscussionTheme?
        ): Intent {
            val intent = Intent(context, TagActivity::class.java)
                .putExtra(EXTRA_TAG_DATA, tag)
                .putExtra(EXTRA_DISCUSSION_DATA, discussionData)
            // The theme extra is added only when a theme is given; otherwise the theme property
            // falls back to the provider.
            discussionTheme?.let {
                intent.putExtra(EXTRA_DISCUSSION_THEME, it)
            }
            return intent
        }
    }
}
