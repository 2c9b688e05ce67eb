/*
 * Decides whether a language interrupt card is offered: it emits InterruptError when the device
 * language is unsupported or the interrupt was already shown. Otherwise it emits one
 * InterruptLoaded carrying a LanguageItem at itemIndex.
 */
package com.midelin.app.feed.interrupter.language

import com.cydanix.commons.interrupt.Interrupt
import com.cydanix.commons.interrupt.InterruptError
import com.cydanix.commons.interrupt.InterruptLoaded
import com.cydanix.commons.interrupt.InterruptStatus

import io.reactivex.Observable
import io.reactivex.Observable.just

internal class LanguageInterrupt(
    private val itemIndex: Int,
    private val interruptStore: LanguageInterruptStore,
    private val languageSelector: LanguageInterruptSelector
) : Interrupt {

    override val index = 0

    /**
     * The checks run in order, so an unsupported language yields InterruptError without reading
     * the stored flag.
     */
    override fun observable(): Observable<InterruptStatus> =
        when {
            languageSelector.isUserLanguageSupported().not() -> just(InterruptError)
            interruptStore.wasInterruptDisplayed() -> just(InterruptError)
            else -> {
                val adapterItem = LanguageItem(itemIndex)
                just<InterruptStatus>(InterruptLoaded(itemIndex, adapterItem))
            }
        }
}
