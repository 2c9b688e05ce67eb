package extrainfo

/** What a tracked event carries besides its own fields: the visit (session) it belongs to. */
data class ExtraInfo(val visitId: String)
