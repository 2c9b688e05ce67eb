package app.ads2

/** A loaded ad; adContent tells a served template ad from a development placeholder. */
data class AdSuccess(val adContent: AdRequestBase) : AdRequestState()
