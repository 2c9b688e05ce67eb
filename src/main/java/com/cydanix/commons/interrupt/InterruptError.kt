/*
 * Stateless status marking a failed interrupt; the loader drops it.
 */
package com.cydanix.commons.interrupt

object InterruptError : InterruptStatus()
