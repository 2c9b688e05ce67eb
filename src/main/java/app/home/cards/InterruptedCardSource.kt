package app.home.cards

import app.feed.card2.ProgressCard
import app.interrupt.FeaturedResult
import app.interrupt.InterruptLoaded
import app.interrupt.InterruptSource
import zs.m_2

class InterruptedCardSource : InterruptSource {

    /**
     * Always 0, yet CardPriorityComparator still places this progress card last.
     */
    val index: Int
        get() = 0

    override fun observe(): m_2<FeaturedResult> {
        return m_2.i0(InterruptLoaded(index, ProgressCard()))
    }
}
