/*
 * Minimum sign-up ages: one for the US and one for everywhere else.
 */
package com.midelin.app.login

const val US_MIN_AGE = 13
const val NON_US_MIN_AGE = 16
