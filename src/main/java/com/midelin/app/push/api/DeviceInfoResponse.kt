/*
 * Closed result type for device registration: DeviceInfoSuccess or DeviceInfoError.
 */
package com.midelin.app.push.api

sealed class DeviceInfoResponse
