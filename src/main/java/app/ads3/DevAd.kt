/*
 * Gives fixed assets for a feed ad card, so the card can be drawn and tapped when no ad was
 * served.
 */
package app.ads3

/** A development placeholder feed ad that names its ad unit id as attribution. */
class DevAd(private val adUnitId: String) : BaseAd() {
    override val url: String
        get() = "http://fandom.cydanix.com"
    override val backgroundImageUrl: String
        get() = "https://vignette.wikia.nocookie.net/18019cc4-dd36-4aa5-b1d7-d3a486840065"
    override val title: String
        get() = "Dev variant ad"
    override val callToAction: String
        get() = "Dev"
    /**
     * The only asset that varies: the card shows which ad unit it was created for.
     */
    override val attribution: String
        get() = adUnitId
    override val gradientColor: String
        get() = "#7e7e7e"
    override val textHighlightColor: String
        get() = "#ffffff"

    /**
     * Nothing is recorded or reported for this ad, so show and markSeen do nothing.
     */
    override fun show() {}

    override fun markSeen() {}
}
