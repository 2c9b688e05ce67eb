/*
 * Failure outcome of the loader that carries a message to show.
 */
package com.midelin.app.loader.domain

data class ErrorResult(val error: String) : LoaderResult()
