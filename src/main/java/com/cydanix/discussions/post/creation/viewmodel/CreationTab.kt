package com.cydanix.discussions.post.creation.viewmodel

/*tabs' indexes should not change*/
enum class CreationTab(val index: Int) {
    /**
     * CREATION is also the fallback that currentTab returns when tabSubject has no value.
     */
    CREATION(0),
    PREVIEW(1)
}
