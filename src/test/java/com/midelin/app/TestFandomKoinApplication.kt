package com.midelin.app

import org.koin.core.context.stopKoin

/**
 * The Application Robolectric creates for each test (it takes a class named Test + the manifest's one). The tests of
 * one sandbox share Koin's global context, so the graph the last test's Application started is stopped first.
 */
class TestFandomKoinApplication : FandomKoinApplication() {
    override fun initKoin() {
        stopKoin()
        super.initKoin()
    }
}
