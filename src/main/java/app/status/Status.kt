/*
 * The sealed base type that the IdleStatus and LoadingStatus singleton objects extend.
 */
package app.status

sealed class Status
