/*
 * Adapter row with no data; its id is the instance's identity hash.
 */
package com.midelin.app.settings.data

import com.cydanix.commons.recycler.adapter.AdapterItem

class SignOutActionItem : AdapterItem {
    override fun getAdapterId() = hashCode()
}
