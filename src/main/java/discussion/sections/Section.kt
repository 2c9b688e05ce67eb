package discussion.sections

import app.list.ListItem
import java.io.Serializable

interface Section : ListItem, Serializable {
    // Adapter ids are derived from the section's content
    override val adapterId: Int get() = hashCode()
}
