/*
 * Closed set of interrupt outcomes: loaded with an item, or error.
 */
package com.cydanix.commons.interrupt

sealed class InterruptStatus
