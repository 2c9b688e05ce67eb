/*
 * Loader outcome for when the interests update is unauthorized.
 */
package com.midelin.app.loader.domain

object UnauthorizedResult : LoaderResult()
