/*
 * Binds a thread's countdown to a card and keeps it ticking. First it sets the spacer height and
 * highlight label from whether the thread body has an image or open graph section. Then it loads
 * the background into the switcher's first child and starts a once-per-second stream on the main
 * scheduler that pushes a fresh duration into the CounterView. Once the duration reaches zero or
 * below, it swaps in the end-state background (if one is defined) after that image loads, and
 * reports the end to the caller. The returned Disposable belongs to the caller; disposing it stops
 * the ticks.
 */
package com.cydanix.discussions.shared

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.view.get
import com.midelin.core.scheduler.SchedulerProvider
import com.cydanix.commons.extensions.setVisible
import com.cydanix.discussions.R
import com.cydanix.discussions.data.CounterData
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadContent
import app.ui.extensions.dpToPx
import com.cydanix.discussions.image.ImageOptimizer
import com.cydanix.discussions.post.ImageLoader
import com.cydanix.discussions.post.section.ImageSection
import com.cydanix.discussions.post.section.OpenGraphSmallSection
import com.cydanix.discussions.post.section.OpenGraphSquareSection
import com.cydanix.discussions.post.section.OpenGraphTextSection
import com.cydanix.discussions.post.section.OpenGraphWideSection
import com.cydanix.discussions.view.CounterDuration
import com.cydanix.discussions.view.CounterView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

class CounterDecorator @Inject constructor(
        private val imageLoader: ImageLoader,
        private val imageOptimizer: ImageOptimizer,
        private val schedulerProvider: SchedulerProvider) {

    /**
     * These animation instances are shared by every switcher this decorator binds: fade in over
     * 500 ms, fade out over 1000 ms.
     */
    private val inAnimation = AlphaAnimation(0.0f, 1.0f)
            .apply { duration = 500 }
    private val outAnimation = AlphaAnimation(1.0f, 0.0f)
            .apply { duration = 1000 }

    /**
     * Pixel heights are computed once, when the decorator is constructed.
     */
    private val withContentSpaceHeight = 46.dpToPx()
    private val withoutContentSpaceHeight = 18.dpToPx()

    fun bindCounterAndApplyStyle(
            thread: Thread,
            backgroundSwitcher: ViewSwitcher,
            title: TextView,
            counter: CounterView,
            highlightLabel: View,
            space: Space,
            countdownEndCallback: (CounterTrackingData) -> Unit): Disposable {
        // A thread without counter data gets an already-disposed Disposable, and none of its views
        // are touched.
        val data = thread.counterData ?: return Disposables.disposed()

        themeCard(thread, highlightLabel, space)

        return bindData(data, thread.content, backgroundSwitcher, title, counter, countdownEndCallback)
    }

    private fun themeCard(thread: Thread, highlightLabel: View, space: Space) {
        // Only whether some matching section exists matters, not which kind it is.
        val section = thread.body.firstOrNull {
            it is ImageSection ||
            it is OpenGraphSmallSection ||
            it is OpenGraphSquareSection ||
            it is OpenGraphWideSection ||
            it is OpenGraphTextSection
        }

        when (section) {
            null -> {
                setSpacesWithoutContent(space)
                highlightLabel.setVisible(false)
            }
            else -> {
                setSpacesWithContent(space)
                highlightLabel.setVisible(true)
            }
        }
    }

    private fun setSpacesWithContent(space: Space) {
        // Assigning layoutParams back, rather than only mutating them, makes the view lay itself
        // out again with the new height.
        space.layoutParams.let {
            it.height = withContentSpaceHeight
            space.layoutParams = it
        }
    }

    private fun setSpacesWithoutContent(space: Space) {
        space.layoutParams.let {
            it.height = withoutContentSpaceHeight
            space.layoutParams = it
        }
    }

    private fun bindData(
            data: CounterData,
            content: ThreadContent,
            backgroundSwitcher: ViewSwitcher,
            title: TextView,
            counter: CounterView,
            countdownEndCallback: (CounterTrackingData) -> Unit) : Disposable {
        // This resets to the initial background so a switcher left on the end-state child by an
        // earlier bind starts over.
        backgroundSwitcher.displayedChild = BACKGROUND_INITIAL_STATE
        backgroundSwitcher.outAnimation = outAnimation
        backgroundSwitcher.inAnimation = inAnimation

        loadImage(backgroundSwitcher, data.backgroundUrl)
        title.text = content.title
        // A null or empty message falls back to the default string resource.
        counter.endStateMessage = when {
            !data.endStateMessage.isNullOrEmpty() -> data.endStateMessage
            else -> counter.context.getString(R.string.countdown_end_label)
        }

        // Tick a little past zero so the end state gets shown
        val secondsToShow = max(data.toDuration().totalSeconds + 2, 1)

        // The tick count is the remaining seconds plus 2, with a minimum of 1, and the first tick
        // fires immediately. For example, 10 seconds left gives 12 ticks at 0 to 11 s. An already
        // expired counter at -100 gives max(-98, 1) = 1 tick.
        return Observable
                .intervalRange(
                        0,
                        secondsToShow,
                        0,
                        1,
                        TimeUnit.SECONDS)
                .observeOn(schedulerProvider.main())
                .subscribe {
                    // The duration is recomputed from the data on every tick instead of being
                    // counted down locally.
                    val duration = data.toDuration()
                    counter.duration = duration

                    // Every tick at or after zero enters this block, so the callback can run more
                    // than once. justEnded is true only on a tick where exactly zero seconds
                    // remain.
                    if (shouldLoadEndState(duration)) {
                        loadEndStateImage(backgroundSwitcher, data)
                        countdownEndCallback.invoke(CounterTrackingData(duration.totalSeconds == 0L))
                    }
                }
    }

    /**
     * The initial background always goes into child 0, scaled to the screen width.
     */
    private fun loadImage(backgroundViewSwitcher: ViewSwitcher, url: String) {
        val scaledImage = imageOptimizer.scaleToScreenWidth(url)

        (backgroundViewSwitcher[BACKGROUND_INITIAL_STATE] as ImageView)
                .let {
                    imageLoader.loadContentImage(it, scaledImage.uriString, false)
                }
    }

    private fun loadEndStateImage(backgroundViewSwitcher: ViewSwitcher, data: CounterData) {
        val isEndStateBackgroundNotDefined = data.endStateBackgroundUrl.isNullOrEmpty()
        val backgroundEndStateAlreadyLoaded =
                backgroundViewSwitcher.displayedChild == BACKGROUND_END_STATE
        // The load is skipped when there is no end-state URL, or when the switcher already shows
        // the end child from a completed load.
        if (!isEndStateBackgroundNotDefined && !backgroundEndStateAlreadyLoaded) {
            (backgroundViewSwitcher[BACKGROUND_END_STATE] as ImageView)
                    .let {
                        // The child stays hidden until its image arrives. Switching to it in the
                        // callback plays the fade animations.
                        it.visibility = View.INVISIBLE
                        val scaledImage = imageOptimizer.scaleToScreenWidth(data.endStateBackgroundUrl)
                        imageLoader.loadImageWithCallback(it, scaledImage.uriString) {
                            backgroundViewSwitcher.displayedChild = BACKGROUND_END_STATE
                        }
                    }
        }
    }

    /**
     * Zero or negative remaining time counts as ended.
     */
    private fun shouldLoadEndState(duration: CounterDuration): Boolean {
        return duration.totalSeconds <= 0
    }

    data class CounterTrackingData(
            val justEnded: Boolean)

    companion object {
        /**
         * These are child indexes inside the background ViewSwitcher.
         */
        private const val BACKGROUND_INITIAL_STATE = 0
        private const val BACKGROUND_END_STATE = 1
    }
}
