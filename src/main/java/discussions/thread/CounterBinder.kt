/*
 * Binds a countdown thread to its views and drives the countdown with a one-second RxJava
 * interval. bind sets the spacing and highlight label from the thread body, then hands off to
 * bindData. bindData resets the ViewSwitcher, loads the start background, sets the title and
 * end-state message, and starts the ticks on the main scheduler. Each tick pushes the remaining
 * time into the CounterView. Once time runs out, each tick swaps in the end image and reports to
 * the callback. The caller holds the returned Disposable, and ticks keep reaching these views
 * until it is disposed.
 */
package discussions.thread

import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.view.get
import app.ui.extensions.dpToPx
import app.ui.extensions.setVisibleOrGone
import com.cydanix.discussions.data.CounterData
import com.cydanix.discussions.data.Thread
import com.cydanix.discussions.data.ThreadContent
import com.cydanix.discussions.view.CounterView
import countdown.CountdownTime
import com.cydanix.discussions.image.ImageOptimizer
import discussion.sections.ImageSection
import discussion.sections.OpenGraphSmallSection
import discussion.sections.OpenGraphSquareSection
import discussion.sections.OpenGraphTextSection
import discussion.sections.OpenGraphWideSection
import com.cydanix.discussions.post.ImageLoader
import java.util.concurrent.TimeUnit
import com.midelin.app.R
import com.midelin.core.scheduler.SchedulerProvider

class CounterBinder(
    private val imageLoader: ImageLoader,
    private val imageOptimizer: ImageOptimizer,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * Pixel heights are converted once at construction: expanded when the body has an image or
     * Open Graph section, collapsed otherwise.
     */
    private val expandedHeight = 46.dpToPx()
    private val collapsedHeight = 18.dpToPx()
    /**
     * These act as templates only; bindData copies their durations into new animations for each
     * switcher rather than sharing these instances.
     */
    private val fadeInAnimation = AlphaAnimation(0f, 1f).apply { duration = 500L }
    private val fadeOutAnimation = AlphaAnimation(1f, 0f).apply { duration = 1000L }

    fun bind(
        thread: Thread,
        backgroundSwitcher: ViewSwitcher,
        title: TextView,
        counter: CounterView,
        highlightLabel: View,
        space: Space,
        countdownEndCallback: (CounterTrackingData) -> Unit
    ): io.reactivex.disposables.Disposable {
        // Without counter data, spacing is left untouched and an already-disposed Disposable is
        // returned, so callers can dispose the result the same way in either case.
        val counterData = thread.counterData ?: return io.reactivex.disposables.Disposables.disposed()

        updateSpacing(thread, highlightLabel, space)

        return bindData(
            counterData,
            thread.content,
            backgroundSwitcher,
            title,
            counter,
            countdownEndCallback
        )
    }

    private fun bindData(
        counterData: CounterData,
        content: ThreadContent,
        switcher: ViewSwitcher,
        title: TextView,
        counter: CounterView,
        countdownEndCallback: (CounterTrackingData) -> Unit
    ): io.reactivex.disposables.Disposable {
        // Remaining time is re-read from counterData on each tick rather than derived from the
        // tick count.
        val onTimerFired = {
            val timeRemaining = counterData.getTimeRemaining()

            counter.setDuration(timeRemaining)

            if (isExpired(timeRemaining)) {
                loadEndImage(switcher, counterData)

                // This fires on every tick at or past zero, not just once; justEnded is true only
                // on a tick where exactly zero seconds remain.
                countdownEndCallback(
                    CounterTrackingData(timeRemaining.asSeconds() == 0L)
                )
            }
        }

        // Timer keeps ticking forward in the background for a few secs after the countdown reaches zero.

        val duration = counterData.getTimeRemaining().asSeconds().let { seconds ->
            maxOf(seconds + 2, 1L)
        }

        // A recycled switcher may still show the end image of the thread it was bound to before.
        switcher.displayedChild = 0

        // Each switcher gets its own animation objects, timed like the binder's templates.
        switcher.outAnimation = AlphaAnimation(1f, 0f).apply { this.duration = fadeOutAnimation.duration }
        switcher.inAnimation = AlphaAnimation(0f, 1f).apply { this.duration = fadeInAnimation.duration }

        loadStartImage(switcher, counterData.backgroundUrl)

        title.text = content.title

        counter.setEndStateMessage(counterData.endStateMessage
            ?.takeIf { it.isNotEmpty() } ?: counter.context.getString(R.string.countdown_end_label))

        // Emits duration ticks, the first immediately and then one per second. For example, 10
        // seconds left gives 12 ticks, and a counter already at -30 still gets max(-28, 1) = 1
        // tick, which runs the end handling. Ticks are observed on the main scheduler because they
        // touch views.
        return io.reactivex.Observable.intervalRange(0L, duration, 0L, 1L, TimeUnit.SECONDS)
            .observeOn(schedulerProvider.main())
            .subscribe { onTimerFired() }
    }

    private fun loadStartImage(switcher: ViewSwitcher, url: String) {
        val optimizedImage = imageOptimizer.scaleToScreenWidth(url)
        // This assumes child 0 of the switcher is an ImageView; the start image is scaled to
        // screen width first.
        val imageView = switcher[0] as ImageView

        imageLoader.loadContentImage(imageView, optimizedImage.getUriString(), false)
    }

    private fun loadEndImage(switcher: ViewSwitcher, counterData: CounterData) {
        val endImageUrl = counterData.endStateBackgroundUrl

        if (endImageUrl.isNullOrEmpty()) {
            return
        }

        // Child 1 already showing means an earlier expired tick finished the swap, so later ticks
        // neither reload nor re-animate.
        val displayedChildIndex = switcher.displayedChild

        // Prevent double animation to the second child
        if (displayedChildIndex == 1) {
            return
        }

        val imageView = switcher[1] as ImageView

        // The image stays hidden while loading; the load callback then switches to child 1, which
        // plays the switcher's fade animations.
        imageView.visibility = View.INVISIBLE

        val optimizedImage = imageOptimizer.scaleToScreenWidth(endImageUrl)

        imageLoader.loadImageWithCallback(imageView, optimizedImage.getUriString()) {
            switcher.displayedChild = 1
        }
    }

    private fun setExpandedSpace(space: Space) {
        val layoutParams = space.layoutParams
        layoutParams.height = expandedHeight
        // The params are assigned back so the Space requests a new layout with the new height.
        space.layoutParams = layoutParams
    }

    private fun setCollapsedSpace(space: Space) {
        val layoutParams = space.layoutParams
        layoutParams.height = collapsedHeight
        space.layoutParams = layoutParams
    }

    /**
     * Zero or negative remaining seconds count as expired.
     */
    private fun isExpired(duration: CountdownTime) = duration.asSeconds() <= 0

    private fun updateSpacing(thread: Thread, view: View, space: Space) {
        // The first image or Open Graph section decides the layout: any match expands the space
        // and shows the label, and no match collapses the space and hides it.
        thread.getBody()
            .firstOrNull { section ->
                section is ImageSection || section is OpenGraphSmallSection
                        || section is OpenGraphSquareSection || section is OpenGraphWideSection
                        || section is OpenGraphTextSection
            }
            .also {
                if (it == null) {
                    setCollapsedSpace(space)
                    view.setVisibleOrGone(false)
                } else {
                    setExpandedSpace(space)
                    view.setVisibleOrGone(true)
                }
            }
    }

    /**
     * Lets the callback tell the tick that lands exactly on zero apart from later ticks or
     * counters already past zero.
     */
    data class CounterTrackingData(val justEnded: Boolean)

    companion object
}
