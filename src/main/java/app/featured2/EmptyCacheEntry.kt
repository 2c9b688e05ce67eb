/*
 * One shared marker meaning there is no usable cached feed for a topic.
 */
package app.featured2

object EmptyCacheEntry : CacheEntry()
