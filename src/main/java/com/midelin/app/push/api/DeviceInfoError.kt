/*
 * Failure result for a device registration or update request.
 */
package com.midelin.app.push.api

object DeviceInfoError : DeviceInfoResponse()
