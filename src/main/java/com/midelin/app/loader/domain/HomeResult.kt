/*
 * Loader outcome for going straight to the home screen.
 */
package com.midelin.app.loader.domain

object HomeResult : LoaderResult()
