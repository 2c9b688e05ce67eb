/*
 * Successful launch registration result, carrying no data.
 */
package com.midelin.app.push.api

object RegisterLaunchSuccess : RegisterLaunchResponse()
