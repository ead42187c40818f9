package unnamed

import androidx.compose.foundation.lazy.LazyListState
import com.garrotia.entity.workspace.Attachment
import java.util.Date

/*
 * The conversation detail's timeline list (EngagementsList) names the entries of the view model's
 * timeline (Keyed, as EngagementViewStateMapper makes them) by these names.
 */
typealias EngagementViewState = Keyed
typealias AuthorViewState = CommunicationEngagementAuthorViewState
typealias DateViewState = DateEngagementViewState
typealias MessageViewState = MessageEngagementViewState
typealias AssignViewState = MessageEngagementUserViewState
typealias AssignedBySystemViewState = MessageEngagementChannelViewState
typealias UnassignViewState = VoiceEngagementUserViewState
typealias UnassignBySystemViewState = VoiceEngagementViewState
typealias BranchOutViewState = BranchOutEngagementViewState
typealias BranchOutChildViewState = TeamEngagementViewState
typealias ClosedViewState = ConversationClosedEngagementViewState
typealias ClosedBySystemViewState = VoicemailEngagementViewState
internal typealias ReopenedViewState = ConversationReopenedEngagementViewState
typealias ReopenedBySystemViewState = ConversationReopenedBySystemEngagementViewState

/** A call or a message of the timeline: the entries drawn as bubbles. */
interface CommunicationViewState : Keyed

/** The day a date separator stands for, as shown. */
val DateEngagementViewState.formattedDate: String get() = label

val CommunicationEngagementAuthorViewState.createdAt: Date get() = date

/** No page is to be asked for: none left, one loading, or the last one failed (the list offers a retry). */
fun LoadMoreViewState?.isLoadMoreBlocked(): Boolean =
    this == null || isLoading || isError || nextToken == null

/** Whether the last visible row is at most [threshold] rows from the end of the list. */
fun LazyListState.isNearEnd(threshold: Int): Boolean = reachedBottom(threshold, null)

/** A media of a message as its bubble previews it. */
typealias MediaPreview = MediaViewState

val MediaViewState.media: Attachment get() = attachment

/** What a player of the timeline plays: the player's id. */
typealias Recording = PlayerId

/** A message made of one played attachment (a voice note). */
typealias MediaMessageContent = AttachmentContent

val AttachmentContent.attachment: MediaViewState get() = media
