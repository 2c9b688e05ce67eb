package app.tagsearch

/**
 * Carries the siteId and selected tag ids from the fragment arguments into the presenter's
 * construction.
 */
class TagSearchState {

    internal lateinit var siteId: String

    internal lateinit var selectedTagsIds: List<String>

}
