/*
 * Hosts the selected-fandom fragment in a plain container. IntentFactory writes the interest id,
 * screen type and link type as extras, and onCreate reads them back with fallbacks: an empty id,
 * ScreenType.DEFAULT and LinkType.APP. The companion's newIntent and factory both lead to the same
 * IntentFactory.
 */
package com.midelin.app.interest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.fandom.selectedinterest.SelectedFandomFragment
import app.navigation.NavigationState
import app.navigation.NavigationViewModel
import app.navigation.bindNavigation
import app.navigation4.LinkType
import app.navigation4.ScreenType
import appsupport.BaseActivity
import com.midelin.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One interest's page: the selected-fandom screen (News, Wiki and Discussions tabs, header,
 * follow and language choice) on a screen of its own.
 */
class InterestActivity : BaseActivity() {
    private val navigationViewModel by viewModel<NavigationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout supplies the R.id.container that the fragment transaction below places the
        // fragment in.
        setContentView(R.layout.activity_container)
        // The page's jumps (its header's fan-info icon) leave from the loaded state, as on Home.
        navigationViewModel.setCurrentState(NavigationState.Loading)
        bindNavigation(navigationViewModel)
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and replacing it again would throw away the restored fragment and its state.
        if (savedInstanceState == null) {
            val interestId = intent.getStringExtra(KEY_INTEREST_ID).orEmpty()
            // The as? cast turns a missing extra (null) or one of another type into the default.
            // For example, an intent built without screenType opens with ScreenType.DEFAULT.
            val screenType = intent.getSerializableExtra(KEY_SCREEN_TYPE) as? ScreenType ?: ScreenType.DEFAULT
            val linkType = intent.getSerializableExtra(KEY_LINK_TYPE) as? LinkType ?: LinkType.APP
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SelectedFandomFragment.newInstance(interestId, screenType, linkType))
                .commit()
        }
    }

    object IntentFactory {
        fun newIntent(
            context: Context,
            interestId: String,
            screenType: ScreenType = ScreenType.DEFAULT,
            linkType: LinkType = LinkType.APP
        ): Intent = Intent(context, InterestActivity::class.java)
            .putExtra(KEY_INTEREST_ID, interestId)
            .putExtra(KEY_SCREEN_TYPE, screenType)
            .putExtra(KEY_LINK_TYPE, linkType)

        /**
         * Same as newIntent given only context and id, so it uses ScreenType.DEFAULT and
         * LinkType.APP.
         */
        fun createIntentWithDefaults(context: Context, interestId: String): Intent =
            newIntent(context, interestId)
    }

    companion object {
        /**
         * These extra keys are shared by IntentFactory.newIntent, which writes them, and onCreate,
         * which reads them, so a key changed in one place must match the other.
         */
        private const val KEY_INTEREST_ID = "interestId"
        private const val KEY_SCREEN_TYPE = "screenType"
        private const val KEY_LINK_TYPE = "linkType"

        val factory = IntentFactory

        fun newIntent(context: Context, interestId: String): Intent =
            IntentFactory.newIntent(context, interestId)
    }
}
