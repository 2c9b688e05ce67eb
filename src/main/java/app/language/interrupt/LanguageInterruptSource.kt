/*
 * Offers the language interrupt as a one-item Observable: InterruptLoaded with a LanguageItem at
 * index when the device language is supported and the interrupt was never shown, otherwise
 * NoInterrupt.
 */
package app.language.interrupt

import app.interrupt.FeaturedResult
import app.interrupt.InterruptSource
import app.interrupt.InterruptLoaded
import app.interrupt.NoInterrupt
import io.reactivex.Observable

class LanguageInterruptSource(
        private val index: Int,
        private val interruptStore: InterruptStore,
        private val languageSelector: LanguageSelector
) : InterruptSource {

    override fun observe(): Observable<FeaturedResult> {
        // Both checks run when observe is called, not on subscription, so a returned Observable
        // keeps its result after a later markInterruptDisplayed.
        if (languageSelector.isLanguageSupported() && !interruptStore.wasInterruptDisplayed()) {
            return Observable.just(InterruptLoaded(index, LanguageItem(index)))
        }

        return Observable.just(NoInterrupt)
    }
}
