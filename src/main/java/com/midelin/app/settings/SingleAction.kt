/*
 * Row actions, each of which the presenter maps onto one view call.
 */
package com.midelin.app.settings

enum class SingleAction {
    FORGET_PASSWORD,
    FEEDBACK,
    PRIVACY_POLICY,
    TERMS_OF_USE,
    SIGN_OUT,
    DO_NOT_DISTURB,
    APPLICATION_THEME,
    DO_NOT_SELL_INFO
}
