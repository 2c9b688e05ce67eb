/*
 * Failure result for a launch registration request.
 */
package com.midelin.app.push.api

object RegisterLaunchError: RegisterLaunchResponse()
