/*
 * Tells whether topic data should be refreshed or left unchanged.
 */
package app.topic

enum class TopicRefreshMode {
  REFRESH_DATA, NONE
}
