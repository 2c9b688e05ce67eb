/*
 * Hosts a tag search screen for an article: createIntent packs a site ID, an interest name and the
 * selected tag IDs into extras, and onCreate reads them back and adds a TagSearchFragment under a
 * fixed tag.
 */
package com.cydanix.discussions.post.creation.tags

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.ui.extensions.getStringExtraOrFinish
import com.midelin.app.R
import app.tagsearch.TagSearchFragment

class ArticleTagSearchActivity : BaseActivity() {

    companion object {
        private const val KEY_SITE_ID = "siteId"
        private const val KEY_INTEREST_NAME = "interestName"
        private const val KEY_TAGS_IDS = "tagsIds"
        private const val FRAGMENT_TAG = "ArticleTagSearchFragment"

        /**
         * The selected IDs are copied into an ArrayList because putStringArrayListExtra takes only
         * that type.
         */
        fun createIntent(
            context: Context,
            siteId: String,
            interestName: String,
            selectedTagsIds: List<String>
        ): Intent =
            Intent(context, ArticleTagSearchActivity::class.java)
                .putExtra(KEY_SITE_ID, siteId)
                .putExtra(KEY_INTEREST_NAME, interestName)
                .putStringArrayListExtra(
                    KEY_TAGS_IDS, ArrayList(selectedTagsIds)
                )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity)

        // After a recreation the fragment manager already holds the tagged fragment, so this check
        // stops a second copy from being added on top of it.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val siteId = getStringExtraOrFinish(intent, KEY_SITE_ID)
            val interestName = getStringExtraOrFinish(intent, KEY_INTEREST_NAME)
            // A missing tag list becomes an empty list, so the fragment starts with nothing
            // selected.
            val selectedTagsIds = intent.getStringArrayListExtra(KEY_TAGS_IDS) ?: listOf()

            val fragment = TagSearchFragment.newInstance(siteId, interestName, selectedTagsIds)

            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainer, fragment, FRAGMENT_TAG)
                .commit()
        }
    }
}
