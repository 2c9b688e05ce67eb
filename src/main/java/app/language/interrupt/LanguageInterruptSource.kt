package app.language.interrupt

import app.interrupt.FeaturedResult
import app.interrupt.InterruptSource
import app.interrupt.LanguageInterrupt
import app.interrupt.NoInterrupt
import zs.m_2

class LanguageInterruptSource(
        private val index: Int,
        private val interruptStore: InterruptStore,
        private val languageSelector: LanguageSelector
) : InterruptSource {

    override fun observe(): m_2<FeaturedResult> {
        // The interrupt is offered only when the device language is supported and the store has
        // not yet recorded it as displayed.
        if (languageSelector.isLanguageSupported() && !interruptStore.wasInterruptDisplayed()) {
            return m_2.i0(LanguageInterrupt(index, LanguageItem(index)))
        }

        return m_2.i0(NoInterrupt)
    }
}
