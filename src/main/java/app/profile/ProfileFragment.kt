package app.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.core2.ScopedFragment
import app.extensions3.safelyCollectFlow
import app.injection4.ProfileContext
import app.profile.interests2.LanguageInInterestCheckViewModel
import app.ui.extensions.withArguments
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.midelin.app.R
import com.midelin.app.extensions.bindView
import com.midelin.app.extensions.load
import com.midelin.app.profile.bio.BioDetailsActivity
import com.midelin.app.profile.edit.ProfileEditActivity
import com.midelin.app.settings.SettingsActivity

/**
 * A user's profile: the header (avatar, name, bio) and the tabs ProfileViewModel builds. The
 * fragment's Koin scope (app.injection4.storageModule) makes the view model from the
 * ProfileContext filled here from the arguments.
 */
class ProfileFragment : ScopedFragment(R.layout.fragment_profile), ProfileView {

    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val avatar: ImageView by bindView(R.id.profile_avatar)
    private val username: TextView by bindView(R.id.profile_username)
    private val bio: TextView by bindView(R.id.profile_bio)
    private val progress: View by bindView(R.id.profile_progress)
    private val tabLayout: TabLayout by bindView(R.id.profile_tabs)
    private val pager: ViewPager2 by bindView(R.id.profile_pager)

    private lateinit var viewModel: ProfileViewModel
    private lateinit var checker: LanguageInInterestCheckViewModel
    private var tabsAdapter: ProfileTabsAdapter? = null
    private var mediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The scope's view models read the context when first made, so it is filled first.
        val profileContext = scope.get<ProfileContext>().apply {
            userId = args.getString(KEY_USER_ID)!!
            userSettings = args.getParcelable(KEY_PAYLOAD)
            accessLevel = if (args.containsKey(KEY_INITIAL_TAB_POSITION)) args.getInt(KEY_INITIAL_TAB_POSITION) else null
        }
        checker = scope.get()
        profileContext.checker = checker
        viewModel = scope.get()
        viewModel.view = this

        if (args.getBoolean(KEY_IS_ROOT_PAGE)) {
            toolbar.setNavigationIcon(R.drawable.ic_back_button)
            toolbar.setNavigationOnClickListener { requireActivity().finish() }
        }
        bio.setOnClickListener { viewModel.stateEvents.onNext(Unit) }
        // The own profile offers the settings and the profile editor (shown once the profile is known to be the signed-in user's).
        toolbar.inflateMenu(R.menu.menu_profile)
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.settings) startActivity(Intent(requireContext(), SettingsActivity::class.java))
            if (it.itemId == R.id.editButton) {
                startActivityForResult(ProfileEditActivity.createIntent(requireContext(), args.getString(KEY_USER_ID)!!, viewModel.getProfileData()), REQUEST_CODE_EDIT)
            }
            it.itemId == R.id.settings || it.itemId == R.id.editButton
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.saveTabPosition(position)
            }
        })
        // A followed interest's discussions changed (e.g. its language): the tabs are rebuilt.
        safelyCollectFlow(checker.discussionCheckEvents) { viewModel.loadProfile() }
        viewModel.loadProfile()
    }

    override fun onResume() {
        super.onResume()
        checker.checkDiscussions()
    }

    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        tabsAdapter = null
        viewModel.detach()
        super.onDestroyView()
    }

    /**
     * The profile could not load: true for a lost connection, false for any other failure.
     */
    override fun setLoading(isLoading: Boolean) {
        progress.isVisible = false
        val message = if (isLoading) R.string.no_connection_short else R.string.something_went_wrong_short
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun showTabs(tabs: List<ProfileSection>, selectedPosition: Int) {
        progress.isVisible = false
        toolbar.menu.findItem(R.id.settings)?.isVisible = viewModel.isCurrentUserProfile()
        toolbar.menu.findItem(R.id.editButton)?.isVisible = viewModel.isCurrentUserProfile()
        val adapter = tabsAdapter
        if (adapter == null) {
            val newAdapter = ProfileTabsAdapter(this, tabs)
            tabsAdapter = newAdapter
            pager.adapter = newAdapter
            mediator = TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = newAdapter.getPageTitle(position)
            }.also { it.attach() }
        } else {
            adapter.setTabs(tabs)
            adapter.notifyDataSetChanged()
        }
        pager.setCurrentItem(selectedPosition, false)
    }

    /**
     * The edit screen answers with the saved profile, which replaces the header.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EDIT && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<UserProfile>("profile")?.let { viewModel.setProfile(it) }
        }
    }

    /**
     * Opens the full bio; the view model sends the user's name and bio.
     */
    override fun onAttributeEdited(attrName: String, attrValue: String) {
        startActivity(BioDetailsActivity.createIntent(requireContext(), attrName, attrValue))
    }

    override fun onProfileEdited(userName: String, bio: String, avatarUrl: String?) {
        username.text = userName
        this.bio.text = bio
        this.bio.isVisible = bio.isNotEmpty()
        avatarUrl?.let { avatar.load(it, circleCrop = true) }
    }

    companion object {
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_IS_ROOT_PAGE = "key_is_root_page"
        private const val KEY_PAYLOAD = "key_payload"
        private const val KEY_INITIAL_TAB_POSITION = "key_initial_tab_position"
        private const val REQUEST_CODE_EDIT = 1

        /**
         * A null payload or tab position is left out of the arguments.
         */
        fun newInstance(userId: String, isRootPage: Boolean, payload: ProfilePayload?, initialTabPosition: Int?) =
            ProfileFragment().withArguments(
                KEY_USER_ID to userId,
                KEY_IS_ROOT_PAGE to isRootPage,
                KEY_PAYLOAD to payload,
                KEY_INITIAL_TAB_POSITION to initialTabPosition
            )
    }
}
