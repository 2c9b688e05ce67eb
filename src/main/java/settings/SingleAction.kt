/*
 * Identifies each tappable settings row that the presenter maps to a view call.
 */
package settings

enum class SingleAction {
  FORGET_PASSWORD, FEEDBACK, PRIVACY_POLICY, TERMS_OF_USE, SIGN_OUT, DO_NOT_DISTURB, APPLICATION_THEME, DO_NOT_SELL_INFO
}
