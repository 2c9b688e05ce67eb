/*
 * Declares an empty singleton object with no members.
 */
package runtime

internal object Reflection
