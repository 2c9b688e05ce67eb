package extrainfo

interface ExtraInfoProvider {
    /** useContext is true for an event the user made in the app, false for a background one. */
    fun getExtraInfo(useContext: Boolean): ExtraInfo
}
