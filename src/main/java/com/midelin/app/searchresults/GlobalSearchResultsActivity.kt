/*
 * Hosts one GlobalSearchFragment for a single search. createIntent packs the query, the result
 * type by enum name and an optional language into extras. onCreate reads them back and adds the
 * fragment to the container under a fixed tag.
 */
package com.midelin.app.searchresults

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.extensions.getStringExtraOrFinish
import appsupport.BaseActivity
import com.midelin.app.R
import globalsearch.GlobalSearchFragment
import globalsearch.SearchResultType

class GlobalSearchResultsActivity : BaseActivity() {
    companion object {
        fun createIntent(
            context: Context,
            query: String,
            type: SearchResultType,
            language: String?
        ): Intent = Intent(context, GlobalSearchResultsActivity::class.java).putExtra("query", query).putExtra("type", type.name).putExtra("language", language)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // The tag lookup finds the fragment that was restored after recreation, so a new one is
        // built only on first launch.
        if (supportFragmentManager.findFragmentByTag("global_search_results_fragment") == null) {
            val query = getStringExtraOrFinish(intent, "query")
            // A missing type extra becomes an empty string, and valueOf throws for it or for any
            // name not in SearchResultType.
            val type: SearchResultType = SearchResultType.valueOf(intent.getStringExtra("type") ?: "")
            val language: String? = intent.getStringExtra("language")
            val fragment: GlobalSearchFragment = GlobalSearchFragment.newInstance(
                    query, type, language
                )
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "global_search_results_fragment").commit()
        }
    }
}
