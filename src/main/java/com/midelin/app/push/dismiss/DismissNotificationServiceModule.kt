/*
 * Dagger module with no provider methods, installed by DismissNotificationServiceComponent.
 */
package com.midelin.app.push.dismiss

import dagger.Module

@Module
class DismissNotificationServiceModule
