/*
 * Extends Error rather than Exception, so catch blocks written for Exception do not catch it.
 */
package reflect.impl

internal class UnsupportedPropertyError(message: String) : Error(message)
