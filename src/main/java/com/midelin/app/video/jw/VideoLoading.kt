/*
 * Result emitted first while the details request is in flight.
 */
package com.midelin.app.video.jw

object VideoLoading : VideoResult()
