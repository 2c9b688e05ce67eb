package com.cydanix.discussions.data

import java.io.Serializable

/**
 * A discussion category (forum) of a community: its id and display name.
 */
open class Category(
    val id: String,
    val name: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false
        return id == other.id && name == other.name
    }

    override fun hashCode(): Int = 31 * id.hashCode() + name.hashCode()

    override fun toString(): String = "Category(id=$id, name=$name)"
}
