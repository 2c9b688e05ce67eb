/*
 * Closed set of states a video details request can report.
 */
package com.midelin.app.video.jw

sealed class VideoResult
