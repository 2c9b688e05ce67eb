/*
 * Holds one edited profile attribute as a name and value pair.
 */
package app.profile

data class AttrEdit(val name: String, val value: String)
