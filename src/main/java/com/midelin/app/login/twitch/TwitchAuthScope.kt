/*
 * Marks Dagger bindings kept once per TwitchAuthFragmentComponent instance.
 */
package com.midelin.app.login.twitch

import javax.inject.Scope

@Scope
@Retention
annotation class TwitchAuthScope
