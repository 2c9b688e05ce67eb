package app.profile

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.core2.ScopedFragment
import app.injection4.ProfileContext
import app.profile.interests2.LanguageInInterestCheckViewModel
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.midelin.app.R
import com.midelin.app.extensions.bindView

/**
 * A user's profile: header (avatar, name, bio) and the tabs that [ProfileViewModel] gives, in the profile scope that
 * app.injection4's storage module declares.
 */
class ProfileFragment : ScopedFragment(R.layout.fragment_profile), ProfileView {

    private val progress: ProgressBar by bindView(R.id.profile_progress)
    private val avatar: ImageView by bindView(R.id.profile_image)
    private val username: TextView by bindView(R.id.profile_username)
    private val bio: TextView by bindView(R.id.profile_bio)
    private val back: View by bindView(R.id.profile_back_button)
    private val tabLayout: TabLayout by bindView(R.id.profile_tabs)
    private val pager: ViewPager2 by bindView(R.id.profile_pager)

    private lateinit var viewModel: ProfileViewModel
    private var adapter: ProfileTabsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val context = scope.get<ProfileContext>()
        context.userId = args.getString(KEY_USER_ID)!!
        context.userSettings = args.getParcelable(KEY_PAYLOAD)
        context.accessLevel = if (args.containsKey(KEY_TAB)) args.getInt(KEY_TAB) else null
        context.checker = scope.get<LanguageInInterestCheckViewModel>()
        viewModel = scope.get()
        back.isVisible = !args.getBoolean(KEY_ROOT)
        back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.saveTabPosition(position)
        })
        viewModel.view = this
        viewModel.loadProfile()
    }

    override fun onDestroyView() {
        viewModel.detach()
        adapter = null
        super.onDestroyView()
    }

    override fun setLoading(isLoading: Boolean) {
        progress.isVisible = isLoading
    }

    override fun showTabs(tabs: List<ProfileSection>, selectedPosition: Int) {
        setLoading(false)
        val current = adapter
        if (current == null) {
            val created = ProfileTabsAdapter(this, tabs)
            adapter = created
            pager.adapter = created
            TabLayoutMediator(tabLayout, pager) { tab, position -> tab.text = created.getPageTitle(position) }.attach()
        } else {
            current.setTabs(tabs)
            current.notifyDataSetChanged()
        }
        pager.setCurrentItem(selectedPosition.coerceIn(0, tabs.size - 1), false)
    }

    override fun onAttributeEdited(attrName: String, attrValue: String) {
        bio.text = attrValue
    }

    override fun onProfileEdited(userName: String, bio: String?, avatarUrl: String?) {
        username.text = userName
        this.bio.text = bio
        Glide.with(this).load(avatarUrl).circleCrop().into(avatar)
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_ROOT = "is_root_page"
        private const val KEY_PAYLOAD = "payload"
        private const val KEY_TAB = "initial_tab_position"

        fun newInstance(userId: String, isRootPage: Boolean, payload: ProfilePayload?, initialTabPosition: Int?) =
            ProfileFragment().apply {
                arguments = bundleOf(KEY_USER_ID to userId, KEY_ROOT to isRootPage, KEY_PAYLOAD to payload)
                    .also { if (initialTabPosition != null) it.putInt(KEY_TAB, initialTabPosition) }
            }
    }
}
