/*
 * Base type for video load states such as idle, success and offline.
 */
package app.video3

sealed class VideoResult
