package app.device

interface ProductInfo {
    val productName: String
}
