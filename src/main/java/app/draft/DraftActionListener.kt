/*
 * Callbacks for clicks on a draft row and on its delete control.
 */
package app.draft

import com.cydanix.discussions.data.Funnel

interface DraftActionListener {
    fun onDraftClicked(index: Long, funnel: Funnel)

    fun onDraftDeleted(index: Long, funnel: Funnel)
}
