/*
 * Result for a failed request while the device is online.
 */
package com.midelin.app.video.jw

object VideoError : VideoResult()
