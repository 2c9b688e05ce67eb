/*
 * One emission of a topic screen's list, tagged with its load status.
 */
package com.midelin.app.topic

import com.cydanix.commons.recycler.adapter.AdapterItem

data class TopicData(val items: List<AdapterItem>, val state: DataStatus = DataStatus.NONE)
