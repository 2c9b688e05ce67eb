/*
 * Root type of the tabs an interest screen displays.
 */
package com.midelin.app.interest

sealed class InterestTab
