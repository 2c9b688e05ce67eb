/*
 * Empty sealed root: its subclasses must be in this package and module.
 */
package app.featured2

sealed class CacheEntry
