/*
 * Sealed outcome of loading user attributes, with subtypes such as NoAttributes and Loaded.
 */
package user.attributes

sealed class AttributesResult
