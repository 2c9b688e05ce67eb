/*
 * ViewModel relaying text passed to publishText to subscribers of text; subscribers added later
 * miss earlier text.
 */
package app.interests.presentation

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TextInputViewModel : ViewModel() {

    private val textSubject = PublishSubject.create<String>()

    val text: Observable<String> = textSubject

    fun publishText(text: String) {
        textSubject.onNext(text)
    }
}
