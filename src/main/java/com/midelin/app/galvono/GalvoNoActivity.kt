/*
 * Shows GalvoNoFragment for one interest id that arrives as an Intent extra. onCreate applies the
 * status bar insets, sets the layout, sets the navigation state and binds navigation, then puts
 * the fragment in its container. newIntent builds the Intent with the extra under the same key
 * that interestId reads.
 */
package com.midelin.app.galvono

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.midelin.app.R
import app.core.StatusBarInsets
import app.ui.extensions.getStringExtraOrFinish
import galvono.GalvoNoFragment
import app.navigation.NavigationState
import app.navigation.NavigationViewModel
import app.navigation.bindNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class GalvoNoActivity : AppCompatActivity() {
    private val statusBarInsets: StatusBarInsets by inject()
    private val viewModel: NavigationViewModel by viewModel()
    /**
     * Read lazily, so the extra is first looked up in onCreate.
     */
    private val interestId: String by lazy { getStringExtraOrFinish(key = INTENT_EXTRA_INTERST_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        statusBarInsets.applyTo(this)

        setContentView(R.layout.activity_fandom_info)

        // The state is set before binding, so the binding starts from GalvoNoState.
        viewModel.setCurrentState(NavigationState.GalvoNoState(interestId))
        bindNavigation(viewModel)

        // This runs on every onCreate, recreation included, so any fragment restored there is
        // replaced by a new instance.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fandom_info_fragment_container, GalvoNoFragment.newInstance(interestId))
            .commit()
    }

    companion object {
        private const val INTENT_EXTRA_INTERST_ID = "InterestActivity:interestId"
        fun newIntent(context: Context, fandomId: String) = Intent(
            context,
            GalvoNoActivity::class.java
        ).apply {
            putExtra(INTENT_EXTRA_INTERST_ID, fandomId)
        }
    }
}
