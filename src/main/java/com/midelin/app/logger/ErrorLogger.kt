/*
 * Contract for reporting exceptions to a logging backend.
 */
package com.midelin.app.logger

interface ErrorLogger {
  fun log(exception: Exception)
}
