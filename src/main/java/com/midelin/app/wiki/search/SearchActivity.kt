/*
 * Shows a search fragment under a back-button toolbar, with the fragment built from the wiki
 * configuration passed in the launching intent.
 */
package com.midelin.app.wiki.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import appsupport.BaseActivity
import com.midelin.app.R
import com.midelin.app.wiki.WikiConfiguration
import app.search2.SearchFragment

class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back_button)
        toolbar.setNavigationOnClickListener(this::onNavigationClick)

        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the one already there, and adding it again would stack a duplicate.
        savedInstanceState ?: run {
            val config = intent.getParcelableExtra<WikiConfiguration>(ARG_WIKI_CONFIG)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, SearchFragment.newInstance(config!!))
                .commit()
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    companion object {
        fun createIntent(context: Context, config: WikiConfiguration): Intent =
            Intent(context, SearchActivity::class.java)
                .putExtra(ARG_WIKI_CONFIG, config)

        /**
         * The key is shared by createIntent and onCreate.
         */
        private const val ARG_WIKI_CONFIG = "wiki_config"
    }
}
