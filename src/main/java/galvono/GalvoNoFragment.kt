/*
 * Shows the detail page of one interest, whose id comes from the fragment arguments, and sends the
 * user's actions to GalvoNoViewModel and GalvoNoNavigationViewModel. onViewCreated wires the click
 * listeners and then collects several view model flows, each of which redraws its own part of the
 * binding: header, theme, follow state, languages, wiki details, load state, description expansion
 * and unfollow prompts. A MotionLayout transition collapses and expands the description, and
 * motionListener follows its progress to swap the read more and read less buttons and fade the
 * text's bottom. textColor is shared by bindStyle and motionListener. scrollListener is registered
 * in showFandomDetails and removed in onDestroyView.
 */
package galvono

import android.animation.ObjectAnimator
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.theme4.ThemeFactory
import app.core2.ScopedFragment
import com.midelin.app.R
import app.ui.binding.FandomDetailBinding
import com.google.android.material.animation.ArgbEvaluatorCompat
import app.topic.UnfollowDialogFactory
import app.ui.extensions.EMPTY
import com.cydanix.commons.extensions.isLandscape
import app.ui.extensions.setTextAndVisibility
import app.ui.extensions.setVisibleOrGone
import com.cydanix.commons.extensions.viewBinding
import app.extensions3.safelyCollectFlow
import app.interests7.InterestDetails
import app.interests7.WikiInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import language.LanguageSelectionDialog
import app.fandom.selectedinterest.LanguagesToDisplay
import app.listeners.ListenerRegistry
import app.listeners.ValueListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.galvono.presentation.GalvoNoNavigationViewModel
import app.galvono.presentation.GalvoNoViewModel
import app.navigation4.RequestState
import app.theme.ThemeStyler
import app.interests4.InterestTheme
import com.midelin.app.extensions.load
import com.midelin.app.extensions.toShortString
import vignette.VignetteUrlBuilder
import kotlin.math.abs

/**
 * Inflates fragment_fandom_info; the interest it shows is fixed by the arguments that newInstance
 * sets.
 */
class GalvoNoFragment : ScopedFragment(R.layout.fragment_fandom_info) {
    private val backgroundRenderer: ThemeStyler by inject()

    private val dialogHelper: UnfollowDialogFactory by inject()
    private val languageSelector: LanguageSelectionDialog by inject()
    private val imageUrlProvider: VignetteUrlBuilder by inject()
    private val listenerRegistry: ListenerRegistry by inject()

    /**
     * The block passed to viewBinding detaches motionListener from content, because that listener
     * reads binding on every progress change.
     */
    private val binding: FandomDetailBinding by viewBinding(FandomDetailBinding::bind) {
        it.content.removeTransitionListener(motionListener)
    }

    private val wikiActionsViewModel: GalvoNoNavigationViewModel by viewModel()
    /**
     * The view model is built with fandomId as its parameter, so the lazy id is resolved the first
     * time this view model is touched.
     */
    private val fandomViewModel: GalvoNoViewModel by viewModel { parametersOf(fandomId) }

    /**
     * If there are no arguments or no value under the key, the id is String.EMPTY rather than
     * null. The key must match the one newInstance writes.
     */
    private val fandomId by lazy { arguments?.getString("InterestActivity:interestId") ?: String.EMPTY }
    /**
     * The collapsed description height in pixels. It decides whether the text is faded at all, and
     * it is also the y coordinate where the gradient starts.
     */
    private val descriptionHeight by lazy { requireContext().resources.getDimensionPixelSize(R.dimen.fandom_description_height).toFloat() }

    /**
     * Stays 0 until onViewCreated sets it to text_primary. bindStyle then replaces it with the
     * styler's secondary text color, and motionListener always uses the current value.
     */
    private var textColor = 0
    /**
     * Kept so the badge listener is registered only once per view and can be removed in
     * onDestroyView.
     */
    private var scrollListener: ValueListener? = null
    /**
     * Assigned on each click of interestLanguages; languageSelectionListener dismisses the dialog
     * that was stored last.
     */
    private lateinit var languageDialog: AlertDialog

    private val motionListener = object : MotionLayout.TransitionListener {
        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {

        }

        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        }

        // Progress 1 is the expanded end (see descriptionExpandedState) and 0 is collapsed. Only
        // the first matching branch runs on each call, so at most one button changes per callback.
        // For example, at 0.2 with readLess visible, only readLess is hidden, and readMore is
        // checked on later callbacks.
        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            with(binding) {
                when {
                    progress <= 0.35 && readLessButton.isVisible -> readLessButton.isVisible = false
                    progress > 0.35 && !readLessButton.isVisible -> readLessButton.isVisible = true
                    progress < 0.65 && !readMoreButton.isVisible -> readMoreButton.isVisible = true
                    progress >= 0.65 && readMoreButton.isVisible -> readMoreButton.isVisible = false
                }

                // Fades only a description taller than the collapsed height. The fraction |1 -
                // progress| blends from textColor toward transparent. At progress 0 the bottom is
                // fully transparent, at 1 it is plain textColor, and at 0.25 it is 75% of the way
                // to transparent.
                if (fandomDescription.height > descriptionHeight) {
                    val color = ArgbEvaluatorCompat().evaluate(abs(1 - progress), textColor, ContextCompat.getColor(requireContext(), android.R.color.transparent))
                    fandomDescription.applyGradientTo(textColor, color)
                } else {
                    fandomDescription.setTextColor(textColor)
                }
            }
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        }

    }

    /**
     * Clearing the field lets a recreated view register a fresh listener bound to its new binding,
     * because showFandomDetails checks for null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        scrollListener?.let { listenerRegistry.removeListener(it) }
        scrollListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page's styler starts from the default theme until the interest's own arrives.
        scope.declare(ThemeFactory.createDefaultTheme(requireActivity()))
        textColor = ContextCompat.getColor(requireContext(), R.color.text_primary)
        requireActivity().isLandscape()

        with(binding) {
            // Closing finishes the whole hosting activity, not just this fragment.
            closeIcon.setOnClickListener { requireActivity().finish() }
            followButton.setOnClickListener { fandomViewModel.handleFollowButtonClick() }
            // All three controls make the same toggle call. The view model picks the direction and
            // reports it through descriptionExpandedState.
            readMoreButton.setOnClickListener { fandomViewModel.handleExpandableFandomDescription() }
            readLessButton.setOnClickListener { fandomViewModel.handleExpandableFandomDescription() }
            readMoreArrow.setOnClickListener { fandomViewModel.handleExpandableFandomDescription() }

            // Both error screens retry the same load; the result comes back through loadState.
            errorNoConnection.root.setOnClickListener {
                fandomViewModel.retry()
            }

            errorGeneric.root.setOnClickListener {
                fandomViewModel.retry()
            }
        }


        // Null states are skipped. Each non-null emission redoes the stats, the full theming
        // (including its animations), the follow state and the language button.
        safelyCollectFlow(fandomViewModel.galvoNoState) { state ->
            if (state == null) return@safelyCollectFlow
            showStats(state.details)
            bindStyle(state.details.interestTheme)
            setFollowed(state.isFollowed)
            showLanguages(state.languageSelection)
            binding.fandomImage.setBackgroundColor(state.details.color)
        }

        safelyCollectFlow(fandomViewModel.fandomDetails) {
            showFandomDetails(it)
        }

        // The click listeners are replaced on each emission, so they always capture the latest
        // configuration.
        safelyCollectFlow(fandomViewModel.headerUiModel) { configuration ->
            if (configuration == null) return@safelyCollectFlow
            binding.searchIcon.setOnClickListener {
                wikiActionsViewModel.goToSearch(configuration.fandomId, configuration)
            }

            binding.notificationIcon.setOnClickListener {
                wikiActionsViewModel.goToNotifications(configuration.fandomId, configuration.selectedWikiId)
            }

            binding.interestGuidelines.setOnClickListener {
                wikiActionsViewModel.goToGuidelines(configuration, getString(R.string.community_guidelines))
            }
        }

        // Each RequestState maps to exactly one visibility setup for the state container.
        safelyCollectFlow(fandomViewModel.loadState) { requestStatus ->
            when (requestStatus) {
                RequestState.SUCCESS -> showSuccessState()
                RequestState.ERROR -> showErrorState()
                RequestState.NO_CONNECTION -> showOfflineState()
                RequestState.LOADING -> showLoadingState()
            }
        }

        // Only drives the MotionLayout. motionListener then adjusts the buttons and the fade as
        // the progress moves.
        safelyCollectFlow(fandomViewModel.descriptionExpandedState) { descriptionExpanded ->
            if (descriptionExpanded) {
                binding.content.transitionToEnd()
            } else {
                binding.content.transitionToStart()
            }
        }

        // Each emitted name opens a confirmation, and the unfollow happens only if the user
        // confirms it.
        safelyCollectFlow(fandomViewModel.messageEventsFlow) { fandomName ->
            confirmUnfollow(fandomName)
        }

        // The transition listener is added after all collectors are set up.
        binding.content.addTransitionListener(motionListener)
    }


    /**
     * A null theme falls back to the same default theme that onViewCreated declares.
     */
    private fun bindStyle(theme: InterestTheme?) {
        val aTheme = theme ?: ThemeFactory.createDefaultTheme(requireActivity())

        // applyTheme is called before getSecondaryTextColor and the styling calls below, so those
        // run after the styler has this theme.
        backgroundRenderer.applyTheme(requireContext(), aTheme)

        // Updating textColor here makes motionListener's fade use the theme's secondary color from
        // now on.
        textColor = backgroundRenderer.getSecondaryTextColor()
        with(backgroundRenderer) {
            setBackgroundImage(binding.interestBackground)
            animateBackground(binding.backgroundWrapper)
            setBackgroundTint(binding.interestBackgroundTint)

            tintIcons(listOf(binding.closeIcon, binding.searchIcon, binding.readMoreArrow))
            setNotificationIconColor(binding.notificationIcon)

            animateTextColors(
                listOf(
                    binding.fandomName,
                    binding.fandomDescription,
                    binding.readMoreButton,
                    binding.readLessButton,
                    binding.interestStatsEdits,
                    binding.interestStatsPages,
                    binding.interestStatsEditLabel,
                    binding.interestStatsPagesLabel
                )
            )

            styleFollowButton(binding.followButton, binding.followInactive, binding.followActive)
            styleGuidelinesButton(binding.interestGuidelines)
            styleGuidelinesButton(binding.interestLanguages)
        }


        // View.ALPHA.name is the property name alpha, so this animates the foreground drawable's
        // setAlpha(int) from 255 to 0.
        ObjectAnimator.ofInt(binding.followButton.foreground, View.ALPHA.name, 255, 0).start()

        // These animations apply to later displayedChild changes made in setFollowed.
        binding.followButton.apply {
            setInAnimation(requireContext(), R.anim.slide_in_top)
            setOutAnimation(requireContext(), R.anim.slide_out_bottom)
        }
    }

    /**
     * Child 1 shows the followed look and child 0 the unfollowed one. The child changes only when
     * it differs, so repeated emissions of the same state do not replay the in and out animations.
     */
    private fun setFollowed(followed: Boolean) {
        binding.followButton.isActivated = followed
        if (followed && binding.followButton.displayedChild != 1) {
            binding.followButton.displayedChild = 1
        } else if (!followed && binding.followButton.displayedChild != 0) {
            binding.followButton.displayedChild = 0
        }
    }

    /**
     * The stops are spaced evenly as i / (n - 1). With the two colors passed by motionListener
     * they are [0, 1]. The gradient runs vertically from descriptionHeight down to the view's
     * height, and CLAMP keeps the first color above descriptionHeight. For example, with a height
     * of 300 and a descriptionHeight of 120, the text is solid down to y 120 and then blends to
     * the fade color at 300.
     */
    private fun TextView.applyGradientTo(vararg colors: Int) {
        val positions = ArrayList<Float>(colors.size)

        repeat(colors.size) { index ->
            positions.add(index, index / (colors.size - 1).toFloat())
        }


        paint.shader = LinearGradient(
            0f,
            descriptionHeight,
            0f,
            height.toFloat(),
            colors,
            positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Hides all three overlays before hiding their container.
     */
    private fun showSuccessState() = with(binding) {
        loading.root.isVisible = false
        errorNoConnection.root.isVisible = false
        errorGeneric.root.isVisible = false
        showContent()
    }

    /**
     * The button is shown only for more than one language. Its listener is replaced on each state
     * so the dialog gets the latest selectedIndex.
     */
    private fun showLanguages(languages: LanguagesToDisplay) {
        binding.interestLanguages.setVisibleOrGone(languages.languages.size > 1)
        binding.interestLanguages.setOnClickListener {
            languageDialog = languageSelector
                .createDialog(requireContext(), languages, languageSelectionListener(languages.selectedIndex))
        }
    }

    /**
     * The error, loading and offline methods each show the container with exactly one of its three
     * children visible.
     */
    private fun showErrorContent() = with(binding) {
        screenStateContainer.isVisible = true
        loading.root.isVisible = false
        errorNoConnection.root.isVisible = false
        errorGeneric.root.isVisible = true
    }

    private fun showStats(header: InterestDetails) = with(binding) {
        // The same dimension is used for width and height, so the crop URL asks for a square
        // image.
        val imageSize = resources.getDimension(R.dimen.fandom_image).toInt()
        val imageUrl = imageUrlProvider.zoomCropUrl(header.imageUrl, imageSize, imageSize)
        fandomImage.load(imageUrl)
        fandomName.text = header.name
    }

    private fun showLoadingContent() = with(binding) {
        screenStateContainer.isVisible = true
        loading.root.isVisible = true
        errorGeneric.root.isVisible = false
        errorNoConnection.root.isVisible = false
    }

    private fun showOfflineContent() = with(binding) {
        screenStateContainer.isVisible = true
        loading.root.isVisible = false
        errorGeneric.root.isVisible = false
        errorNoConnection.root.isVisible = true
    }

    /**
     * The message is built from the unfollow_dialog_msg string with the emitted name filled in.
     */
    private fun confirmUnfollow(fandomName: String) {
        val unfollowMsg = getString(R.string.unfollow_dialog_msg, fandomName)
        dialogHelper.createUnfollowDialog(requireContext(), unfollowMsg) {
            fandomViewModel.unfollowFandom()
        }
    }

    /**
     * A null header hides the description, the stats, the discussion actions, search and all read
     * controls, and pins the transition at progress 1.
     */
    private fun showFandomDetails(header: WikiInfo?) = with(binding) {

        if (header == null) {
            fandomDescription.setVisibleOrGone(false)
            content.progress = 1f
            interestStatsEdits.setVisibleOrGone(false)
            interestStatsPages.setVisibleOrGone(false)
            interestStatsEditLabel.setVisibleOrGone(false)
            interestStatsPagesLabel.setVisibleOrGone(false)
            interestGuidelines.setVisibleOrGone(false)
            notificationIcon.setVisibleOrGone(false)
            searchIcon.setVisibleOrGone(false)
            readMoreButton.setVisibleOrGone(false)
            readLessButton.setVisibleOrGone(false)
            readMoreArrow.setVisibleOrGone(false)
        } else {
            // Starts collapsed; the layout listener below then picks the real starting progress.
            content.progress = 0f
            with(fandomDescription) {

                setTextAndVisibility(header.description)
                // Counting lines needs a finished layout, so this waits for a layout pass. While
                // the text layout is null, the listener stays attached. It removes itself after
                // the first pass that has a layout.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {

                        layout?.let { textLayout ->
                            val linesCount: Int = height / lineHeight
                            val startProgress: Float = when (textLayout.lineCount > linesCount) {
                                true -> {
                                    readMoreButton.setVisibleOrGone(true)
                                    readLessButton.setVisibleOrGone(false)
                                    readMoreArrow.setVisibleOrGone(true)
                                    0f
                                }

                                false -> {
                                    readMoreButton.setVisibleOrGone(false)
                                    readLessButton.setVisibleOrGone(false)
                                    readMoreArrow.setVisibleOrGone(false)
                                    1f
                                }
                            }

                            // Runs in the view lifecycle scope, so it is cancelled if the view is
                            // destroyed during the 200 ms delay. The scene is loaded first, and
                            // then the chosen progress is applied.
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(200)
                                binding.content.loadLayoutDescription(R.xml.fragment_fandom_info_xml_content_scene)
                                binding.content.progress = startProgress
                            }

                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
            // The edit and page counts are shown through toShortString.
            interestStatsEdits.setTextAndVisibility(header.stats.edits.toShortString(requireContext()))
            interestStatsPages.setTextAndVisibility(header.stats.pages.toShortString(requireContext()))
            interestStatsEditLabel.setVisibleOrGone(true)
            interestStatsPagesLabel.setVisibleOrGone(true)
            interestGuidelines.setVisibleOrGone(header.hasDiscussions)
            notificationIcon.setVisibleOrGone(header.hasDiscussions)
            searchIcon.setVisibleOrGone(true)
            // The badge listener is added once per view, while setSource runs on every emission so
            // the counts follow the current wikiId.
            if (header.hasDiscussions) {
                if (scrollListener == null) {
                    scrollListener = ValueListener { _, value -> notificationIcon.setNotificationsCount(value) }
                    listenerRegistry.addListener(scrollListener!!)
                }
                listenerRegistry.setSource(header.wikiId)
            }


        }
    }

    /**
     * The returned function captures the index that was selected when the dialog was built.
     * Picking that same index does nothing and leaves the dialog open. Any other index goes to the
     * view model and closes the dialog.
     */
    private fun languageSelectionListener(selectedIndex: Int): (Int) -> Unit = fun(index: Int) {
        if (selectedIndex != index) {
            fandomViewModel.languageSelected(index)
            languageDialog.dismiss()
        }
    }


    /**
     * These state wrappers are what loadState's when calls, and each forwards to its matching
     * content method.
     */
    private fun showErrorState() {
        showErrorContent()
    }

    private fun showOfflineState() {
        showOfflineContent()
    }

    private fun showLoadingState() {
        showLoadingContent()
    }

    // Hiding the state container reveals the loaded content
    private fun showContent() = with(binding) {
        screenStateContainer.isVisible = false
    }

    companion object {
        /**
         * Stores the id under the same key that fandomId reads.
         */
        fun newInstance(fandomId: String): GalvoNoFragment {
            val fragment = GalvoNoFragment()
            val bundle = Bundle()
            bundle.putString("InterestActivity:interestId", fandomId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
