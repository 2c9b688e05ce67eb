package app.ads2

/** A development placeholder ad; ad is its ad unit id. */
data class DevAdContent(val ad: String) : AdRequestBase()
