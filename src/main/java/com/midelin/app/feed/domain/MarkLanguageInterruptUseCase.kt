/*
 * Turns the first close event into a stored "displayed" mark followed by one hide event;
 * subscribers that arrive after the PublishSubject emits miss it, so shouldBeHidden reads the
 * store instead.
 */
package com.midelin.app.feed.domain

import com.midelin.app.feed.interrupter.language.LanguageInterruptStore
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.Unit

class MarkLanguageInterruptUseCase @Inject constructor(
    private val store: LanguageInterruptStore
) {
    private val closeLanguageSubject: PublishSubject<Unit> = PublishSubject.create()
    private val hideLanguageInterrupt: PublishSubject<Unit> = PublishSubject.create()

    init {
        closeLanguageSubject
            .firstElement()
            .subscribe {
                store.markAsDisplayed()
                hideLanguageInterrupt.onNext(it)
            }
    }

    fun shouldBeHidden() = store.wasInterruptDisplayed()

    fun closeLanguageObserver(): Observer<Unit> = closeLanguageSubject

    fun hideLanguageInterruptObservable(): Observable<Unit> = hideLanguageInterrupt
}
