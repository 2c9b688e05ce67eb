package com.midelin.app.feed.adapter.uap

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

/**
 * Every click postpones hiding the controls before the click is emitted downstream.
 */
private fun View.clickWithPostpone(visibilityManager: VisibilityControlsManager): Observable<Unit> =
        this.clicks()
                .doOnNext { visibilityManager.postponeHide() }
