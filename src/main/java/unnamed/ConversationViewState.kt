/*
 * Holds everything one conversation row shows: title, icon, preview, dates, line, contacts,
 * status, latest engagement, assignment and actions. Optional fields default to null or an empty
 * list, so callers set only what they have.
 */
package unnamed

import androidx.annotation.DrawableRes
import com.garrotia.entity.Line
import com.garrotia.entity.contact.ExternalContact
import com.garrotia.entity.workspace.ConversationStatus
import java.util.Date

/**
 * isSelected is a var in the primary constructor, so it can change in place and still counts in
 * equals and hashCode.
 */
data class ConversationViewState(
    val id: ConversationId,
    val title: String,
    val description: String,
    @DrawableRes val icon: Int,
    val messagePreview: MessagePreview? = null,
    val callDescription: String? = null,
    val engagementDate: Date? = null,
    val updatedAt: Date? = null,
    val line: Line,
    val externalPhoneNumber: ExternalContact,
    val displayDate: String? = null,
    val external: ContactData,
    val status: ConversationStatus,
    val engagement: ChatItem?,
    val assigned: ConversationAssigned?,
    val unreadEngagements: Int,
    val playerUrl: String? = null,
    val engagementCaller: String? = null,
    val hasMessagingCapabilities: Boolean,
    val displayPhoneNumber: String? = null,
    val actions: List<ActionViewState> = emptyList(),
    var isSelected: Boolean = false,
)
