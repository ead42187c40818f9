/*
 * Data holder pairing an engagement's date, id and source with an author name; source defaults to
 * OUTBOUND.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.EngagementSource
import java.util.Date

data class CommunicationEngagementAuthorViewState(
    override val date: Date,
    val author: String,
    override val id: EngagementId,
    override val source: EngagementSource = EngagementSource.OUTBOUND
) : Keyed
