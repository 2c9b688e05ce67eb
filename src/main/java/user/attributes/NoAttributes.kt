/*
 * Singleton result meaning that no attributes could be loaded for the user.
 */
package user.attributes

object NoAttributes : AttributesResult()
