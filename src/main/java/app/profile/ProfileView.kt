package app.profile

interface ProfileView {
    fun setLoading(isLoading: Boolean)
    /**
     * selectedPosition is the tab to select among the given tabs.
     */
    fun showTabs(tabs: List<ProfileSection>, selectedPosition: Int)
    fun onAttributeEdited(attrName: String, attrValue: String)
    fun onProfileEdited(userName: String, bio: String?, avatarUrl: String?)
}
