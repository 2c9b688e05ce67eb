/*
 * Identifies the two toggle rows the presenter's switch handler tells apart.
 */
package settings

enum class SwitchItem {
  TRACKING, DEV_OPTIONS
}
