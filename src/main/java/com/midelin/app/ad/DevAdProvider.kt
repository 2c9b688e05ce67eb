/*
 * Replaces network loading with an immediate success that wraps a DevAd for the given unit ID.
 */
package com.midelin.app.ad

import com.midelin.app.ad.base.AdStatus
import com.midelin.app.ad.base.AdSuccess
import com.midelin.app.ad.base.DevAd
import com.midelin.core.scheduler.SchedulerProvider
import com.midelin.gdpr.GdprManager
import com.cydanix.commons.extensions.EMPTY
import io.reactivex.Observable

class DevAdProvider(
    private val adUnitId: String,
    adLoaderFactory: AdLoaderFactory,
    schedulerProvider: SchedulerProvider,
    gdprManager: GdprManager
) : AdProvider(adUnitId, String.EMPTY, emptyMap(), adLoaderFactory, schedulerProvider, gdprManager) {

    /**
     * The timeout argument is ignored, and no loader or consent bundle is used. fromCallable
     * builds the AdSuccess when subscribed, emits it once and completes.
     */
    override fun provide(timeout: Long): Observable<AdStatus> =
        Observable.fromCallable<AdStatus> { AdSuccess(DevAd(adUnitId)) }

}
