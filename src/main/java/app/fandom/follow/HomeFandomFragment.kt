/*
 * Shows the home screen for followed fandoms: a carousel of followed fandoms, a toolbar avatar, a
 * container holding the selected fandom's own fragment, and a floating action menu. onViewCreated
 * binds each view to a flow from one of three view models, so view model state drives the UI and
 * clicks go back as view model calls. The carousel and toolbar view models are scoped to this
 * fragment, while the FAB view model is shared with the host activity through sharedViewModel. A
 * carousel pick is reported through setFollowedFandom, and the child fragment follows the
 * currentFandom flow.
 */
package app.fandom.follow

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.midelin.app.R
import com.cydanix.discussions.view.AvatarView
import app.core2.ScopedFragment
import app.ui.binding.HomeBinding
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.viewBinding
import app.extensions3.safelyCollectFlow
import app.theme.ThemeStyler
import ui.fab.FanMenuItem
import ui.fab.PollAction
import ui.fab.PostAction
import ui.fab.QuizAction
import fandom.home.viewmodel.CarouselFandomsViewModel
import fandom.home.viewmodel.FabEventViewModel
import fandom.home.viewmodel.HomeFandomToolbarViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.asFlow
import com.cydanix.discussions.post.ImageLoader
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import vignette.VignetteUrlBuilder

class HomeFandomFragment : ScopedFragment(R.layout.fragment_home_fandom){

    private val binding by viewBinding(HomeBinding::bind)
    private val carouselViewModel: CarouselFandomsViewModel by viewModel()
    private val toolbarViewModel: HomeFandomToolbarViewModel by viewModel()
    private val fabViewModel: FabEventViewModel by sharedViewModel()
    private val vignette: VignetteUrlBuilder by inject()
    private val imageLoader: ImageLoader by inject<ImageLoader>()
    private val fandomFragmentFactory: FandomFragmentFactory by inject<FandomFragmentFactory>()
    private val themeStyler: ThemeStyler by inject()

    /**
     * Built lazily on first access in onViewCreated. The first callback hands the chosen fandom to
     * the carousel view model. The second waits until the fragment is started, pauses 100 ms, then
     * smoothly scrolls the carousel back to its first item.
     */
    private val adapter : FollowedFandomAdapter by lazy {
        FollowedFandomAdapter(
            vignette,
            { carouselViewModel.setFollowedFandom(it) },
            {
                lifecycleScope.launchWhenStarted {
                    delay(100)
                    binding.carouselFandomsRecyclerView.smoothScrollToPosition(0)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.avatar.applySize(AvatarView.AvatarSize.NO_CHANGE, imageLoader)
        binding.carouselFandomsRecyclerView.adapter = adapter
        safelyCollectFlow(carouselViewModel.followedFandoms) { list ->
            adapter.submitList(list)
        }
        safelyCollectFlow(toolbarViewModel.avatarUrl) { avatarUrl ->
            binding.avatar.loadAvatar(avatarUrl, true)
        }
        safelyCollectFlow(carouselViewModel.hasFandoms) { recyclerviewVisible ->
            binding.carouselFandomsRecyclerView.setVisibleOrGone(recyclerviewVisible)
        }
        safelyCollectFlow(carouselViewModel.currentFandom){
            // Fallback tag when no fandom is selected
            val id = it?.name ?: "taag"
            // A new fragment replaces the current one only when no child fragment already has this
            // tag. A re-emitted fandom with the same name therefore keeps the existing fragment
            // and its state instead of being rebuilt.
            if (childFragmentManager.findFragmentByTag(id) == null) {
                childFragmentManager.beginTransaction()
                    .replace(binding.selectedFandomView.id, fandomFragmentFactory.createFragment(it), id)
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .disallowAddToBackStack()
                    .commit()
            }
        }
        safelyCollectFlow(fabViewModel.theme) { theme ->
            themeStyler.applyTheme(requireContext(), theme)
            themeStyler.applyFabTheme(binding.fab)
        }
        // The menu is rebuilt on each emission. True gives three items (quiz, poll, post) and
        // false gives two (poll, post), because listOfNotNull drops the null quiz slot.
        safelyCollectFlow(fabViewModel.displayed) { canQuiz ->
            binding.fab.setItems(listOfNotNull(
                if (canQuiz) FanMenuItem(itemAction = QuizAction(), context = requireContext()) else null,
                FanMenuItem(itemAction = PollAction(), context = requireContext()),
                FanMenuItem(itemAction = PostAction(), context = requireContext())
            ))
        }
        // The FAB reports clicks through an RxJava 2 subject. asFlow lets it be collected like the
        // other flows, and each chosen action goes to the shared FAB view model.
        safelyCollectFlow(binding.fab.actionSubject.asFlow()) {
            fabViewModel.onFabActionClick(it)
        }
        // Each new-thread event resets the FAB menu's state, and the event value itself is not
        // read.
        safelyCollectFlow(fabViewModel.newThreadEvents) {
            binding.fab.clearMenuState()
        }
        safelyCollectFlow(fabViewModel.fabVisible) { visible ->
            binding.fab.setVisible(visible)
        }
        // Both buttons only forward to the toolbar view model.
        binding.addFandomButton.setOnClickListener {onAddFandomClicked(it)}
        binding.avatar.setOnClickListener {onAvatarClicked(it)}
    }

    private fun onAddFandomClicked(v:View){
        toolbarViewModel.addMoreFandom()
    }

    private fun onAvatarClicked(v:View){
        toolbarViewModel.goToProfile()
    }
}
