package app.interrupt

import zs.m_2

interface InterruptSource {
    /**
     * InterruptFeed keeps only InterruptLoaded results; any other result is dropped.
     */
    fun observe(): m_2<FeaturedResult>
}
