package app.ads3

/** The assets of a feed ad card; show() records an impression, markSeen() reports a click. */
abstract class BaseAd {
    abstract val url: String
    abstract val backgroundImageUrl: String
    abstract val title: String
    abstract val callToAction: String
    abstract val attribution: String
    abstract val gradientColor: String
    abstract val textHighlightColor: String
    abstract fun show()
    abstract fun markSeen()
}
