/*
 * Holds the category payload, set after creation; reading it earlier throws.
 */
package app.category.inject

class CategoryPayloadHolder {
    lateinit var payload: app.feed4.CategoryPayload
}
