/*
 * Source of discussion-list updates driven by followed-interest changes.
 */
package com.midelin.app.profile.activity

import io.reactivex.Observable

interface FollowedInterestObserver {
    fun observer(): Observable<FollowedInterestObserverResult>
}
