/*
 * Provides a product name, which may be null.
 */
package app.device

interface ProductInfo {
    fun getProductName(): String?
}
