/*
 * Callbacks for a tap on a draft row or its remove icon.
 */
package com.cydanix.discussions.draft.adapter

import com.cydanix.discussions.data.Funnel

interface OnDraftClickedListener {

    fun onDraftRemoveClicked(index: Long, funnel: Funnel)

    fun onDraftClicked(index: Long, funnel: Funnel)

}
