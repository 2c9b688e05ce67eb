/*
 * Marker interface with no members that makes tag screen arguments Serializable.
 */
package tagscreen

import java.io.Serializable

interface TagScreenParams : Serializable
