/*
 * Dagger subcomponent that injects dependencies into InstallReferrerBroadcastReceiver.
 */
package com.midelin.app.receivers

import dagger.Subcomponent

@Subcomponent
interface BroadcastReceiversComponent {
    fun inject(referrerReceiver: InstallReferrerBroadcastReceiver)
}
