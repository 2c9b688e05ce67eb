package app.video

/**
 * Both times must share one unit; trackProgress splits totalTime into fifths.
 */
data class VideoTimeChanged(val currentTime: Long, val totalTime: Long) : VideoEvent()
