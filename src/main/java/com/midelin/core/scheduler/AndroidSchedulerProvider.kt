package com.midelin.core.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * The app's schedulers: Android's main thread, RxJava's io and computation pools, and one
 * background thread of its own on which theme images are saved one after another.
 */
class AndroidSchedulerProvider : SchedulerProvider {

    private val themeImageScheduler: Scheduler by lazy {
        Schedulers.from(Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "theme-images").apply { isDaemon = true }
        })
    }

    override fun main(): Scheduler = AndroidSchedulers.mainThread()

    override fun io(): Scheduler = Schedulers.io()

    override fun computation(): Scheduler = Schedulers.computation()

    override fun themeImageScheduler(): Scheduler = themeImageScheduler
}
