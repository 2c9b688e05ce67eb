package featured

import app.list.ListItem
import com.cydanix.commons.model.Attribution
import com.cydanix.discussions.api.dto.ImageDTO

/**
 * One curated card of a featured set; trackingParams is the raw entry it was parsed from.
 */
data class FeaturedItem(
    val id: String,
    val title: String,
    val image: ImageDTO?,
    val url: String,
    val attribution: Attribution?,
    val trackingParams: Map<String, Any?>
) : ListItem {
    override val adapterId: Int get() = hashCode()
}
