/*
 * Closed set of outcomes the loader can route to.
 */
package com.midelin.app.loader.domain

sealed class LoaderResult
