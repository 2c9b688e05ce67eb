/*
 * Kinds of generic row; actions match items by this kind.
 */
package com.cydanix.commons.recycler.adapter

enum class GenericItemType {
    GENERIC,
    NO_ITEMS,
    NO_CONNECTION,
    LOADING_ERROR
}
