/*
 * Result when the device reports no connection to the network.
 */
package com.midelin.app.video.jw

object VideoNoConnection : VideoResult()
