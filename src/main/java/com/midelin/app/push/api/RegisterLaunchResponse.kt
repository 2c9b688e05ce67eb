/*
 * Closed result type for launch registration: RegisterLaunchSuccess or RegisterLaunchError.
 */
package com.midelin.app.push.api

sealed class RegisterLaunchResponse
