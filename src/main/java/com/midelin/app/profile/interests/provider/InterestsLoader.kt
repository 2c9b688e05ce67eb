/*
 * Common source of interest view model lists for InterestsProvider.
 */
package com.midelin.app.profile.interests.provider

import com.midelin.app.profile.model.InterestViewModel

import io.reactivex.Observable

interface InterestsLoader {
    fun observe(): Observable<List<InterestViewModel>>
}
