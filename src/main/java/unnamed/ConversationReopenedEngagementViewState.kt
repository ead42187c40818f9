/*
 * View state for a conversation-reopened engagement, exposed through Keyed by id, source and date.
 * equals, hashCode and toString cover all four constructor fields, reopener included.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

internal class ConversationReopenedEngagementViewState(
    override val id: EngagementId,
    val createdAt: Date,
    override val source: EngagementSource,
    val reopener: String,
) : Keyed {

    /**
     * Computed from createdAt rather than stored, so equals and hashCode need not include it and
     * it can never disagree with createdAt.
     */
    override val date: Date
        get() = createdAt

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationReopenedEngagementViewState) return false

        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (source != other.source) return false
        if (reopener != other.reopener) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + reopener.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConversationReopenedEngagementViewState(" +
            "id=$id, " +
            "createdAt=$createdAt, " +
            "source=$source, " +
            "reopener=$reopener)"
    }
}
