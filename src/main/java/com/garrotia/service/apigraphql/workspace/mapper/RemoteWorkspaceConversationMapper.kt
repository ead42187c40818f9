/*
 * Turns Apollo-generated workspace conversation fragments and subscription events into
 * Conversation and ConversationUpdate entities. It also turns a ConversationFilter into the two
 * GraphQL input shapes, one for the inbox paging subscription and one for search. Both fetch
 * methods and the update observer go through one private builder. That builder asks the user
 * repository for the current user, to decide whether the assignee is that user, and hands
 * engagements, contacts, lines and teammates to the injected mappers. Both filter translators
 * apply the same category rules: assignee status, label sets, an opened-only status except for the
 * all categories, and line ids.
 */
package com.garrotia.service.apigraphql.workspace.mapper

import com.garrotia.api.graphql.OnGarrotiaWorkspaceConversationUpdatedSubscription
import com.garrotia.api.graphql.type.GarrotiaWorkspaceConversationLabels
import com.garrotia.api.graphql.type.GarrotiaWorkspaceConversationStatus
import com.garrotia.api.graphql.type.AssignedStatus
import com.garrotia.api.graphql.type.ConversationUpdatedReason
import com.garrotia.entity.workspace.ConversationStatus
import com.garrotia.entity.workspace.ConversationUpdate
import unnamed.ChatId
import unnamed.ComparisonFilterInput
import unnamed.DateFormatter
import unnamed.ConversationAssigned
import unnamed.ConversationFilter2.AllFilter
import unnamed.ConversationFilter2.AllMessagesFilter
import unnamed.ConversationFilter2.AssignedToMeFilter
import unnamed.ConversationFilter2.MessagesAssignedToMeFilter
import unnamed.ConversationFilter2.OutboundFilter
import unnamed.ConversationFilter2.SmsMmsFilter
import unnamed.ConversationFilter2.UnassignedFilter
import unnamed.ConversationFilter2.UnreadFilter
import unnamed.ConversationFilter2.WhatsAppFilter
import unnamed.ConversationFilter
import unnamed.ConversationId
import unnamed.WorkspaceConversationMapper
import unnamed.ConversationStatusInput
import unnamed.ConversationsFilters
import unnamed.Conversation
import unnamed.ContactMapper2
import unnamed.IdFilter
import com.apollographql.apollo.api.Optional as OptionalInput
import unnamed.RemoteLineMapper
import unnamed.RemoteModelMapper
import unnamed.WorkspaceConversationWithUnreadFragment
import unnamed.SearchableGarrotiaWorkspaceConversationLabelsInput
import unnamed.TeammateMapper
import unnamed.UserRepository
import unnamed.WorkspaceConversationFragment
import unnamed.WorkspaceInboxUpdatedFilterInput
import unnamed.toStateHolder

/**
 * Converts GraphQL workspace conversation data into Conversation and turns ConversationFilter
 * into paging and search inputs.
 */
internal class RemoteWorkspaceConversationMapper(
    private val userRepository: UserRepository,
    private val engagementMapper: RemoteModelMapper,
    private val teammateMapper: TeammateMapper,
    private val contactMapper: ContactMapper2,
    private val lineMapper: RemoteLineMapper
) : WorkspaceConversationMapper {
    /**
     * Builds a Conversation without an unread count, so the builder's default of -1 is passed
     * through as unreadEngagements.
     */
    override suspend fun fetchConversations(conversation: WorkspaceConversationFragment) =
        mapConversation(conversation)

    /**
     * Unlike the plain fetch, this passes the fragment's own unread engagement count, so callers
     * get a real count rather than -1.
     */
    override suspend fun fetchConversation(remote: WorkspaceConversationWithUnreadFragment): Conversation {
        return mapConversation(remote.workspaceConversationFragment, remote.unreadEngagements)
    }

    /**
     * Assignee, labels and lines become OptionalInput.Absent when the category or line list does
     * not set them. Status instead always goes through toStateHolder, with a null value for the
     * all categories.
     */
    override fun pagingSource(filters: ConversationFilter) =
        WorkspaceInboxUpdatedFilterInput(
            assignedStatus = when (filters.category) {
                // Both the plain and the messages-only assigned-to-me categories ask for
                // conversations assigned to the current user; the messages variant also narrows
                // labels below.
                AssignedToMeFilter, MessagesAssignedToMeFilter -> AssignedStatus.ASSIGNED_TO_ME.toStateHolder()
                UnassignedFilter -> AssignedStatus.UNASSIGNED.toStateHolder()
                else -> OptionalInput.Absent
            },
            labels = when (filters.category) {
                // Outbound, WhatsApp and SMS/MMS each narrow the inbox to a single label; any
                // category not matched in this when, such as unassigned or unread, gets Absent and
                // so no label restriction.
                OutboundFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(GarrotiaWorkspaceConversationLabels.OUTBOUND).toStateHolder()

                ).toStateHolder()

                WhatsAppFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(GarrotiaWorkspaceConversationLabels.WHATSAPP).toStateHolder()

                ).toStateHolder()

                SmsMmsFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(GarrotiaWorkspaceConversationLabels.MESSAGE).toStateHolder()

                ).toStateHolder()

                // Assigned-to-me for messages accepts both the SMS/MMS and WhatsApp labels,
                // combined with the ASSIGNED_TO_ME status chosen above.
                MessagesAssignedToMeFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(
                        GarrotiaWorkspaceConversationLabels.MESSAGE,
                        GarrotiaWorkspaceConversationLabels.WHATSAPP
                    ).toStateHolder()

                ).toStateHolder()

                // All messages also includes the archived message and WhatsApp labels, which goes
                // together with the status branch below dropping the opened-only restriction for
                // this category.
                AllMessagesFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(
                        GarrotiaWorkspaceConversationLabels.MESSAGE,
                        GarrotiaWorkspaceConversationLabels.WHATSAPP,
                        GarrotiaWorkspaceConversationLabels.ARCHIVED_MESSAGE,
                        GarrotiaWorkspaceConversationLabels.ARCHIVED_WHATSAPP
                    ).toStateHolder()
                ).toStateHolder()

                else -> OptionalInput.Absent
            },

            lineIds = filters.lines?.takeIf { it.isNotEmpty() }?.map {
                // Line ids are sent as strings, and an empty or null line list yields Absent
                // rather than an in-filter with no ids. For example, no lines gives Absent, while
                // lines with values 3 and 7 give in = ["3", "7"].
                it.value.toString()
            }?.let {
                IdFilter(`in` = it.toStateHolder()).toStateHolder()
            } ?: OptionalInput.Absent,
            status = when (filters.category) {
                // Only the all and all-messages categories leave status unset; every other
                // category, including unread and unassigned, is limited to OPENED conversations.
                AllFilter, AllMessagesFilter -> null
                else -> ConversationStatusInput(status = GarrotiaWorkspaceConversationStatus.OPENED.toStateHolder())
            }.toStateHolder()
        )

    /**
     * Maps the event's conversation through the same path as fetchConversations, so its
     * unreadEngagements is -1, and pairs it with the translated reason.
     */
    override suspend fun observeUpdate(remote: OnGarrotiaWorkspaceConversationUpdatedSubscription.OnGarrotiaWorkspaceConversationUpdated) =
        ConversationUpdate(
            conversation = fetchConversations(remote.conversation.workspaceConversationFragment),
            reason = remote.reason.toUpdateReason()
        )

    /**
     * Mirrors pagingSource, but here each when yields a raw value or null that is wrapped once by
     * toStateHolder afterwards. A null filter gives a null category, which falls into every else
     * branch: status becomes OPENED and the other category fields get null. A blank or null search
     * term is dropped the same way.
     */
    override fun searchConversations(filter: ConversationFilter?, searchTerm: String?): ConversationsFilters {
        return ConversationsFilters(
            assignedStatus = when (filter?.category) {
                AssignedToMeFilter, MessagesAssignedToMeFilter -> AssignedStatus.ASSIGNED_TO_ME
                UnassignedFilter -> AssignedStatus.UNASSIGNED
                else -> null
            }.toStateHolder(),
            labels = when (filter?.category) {
                OutboundFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(GarrotiaWorkspaceConversationLabels.OUTBOUND).toStateHolder()

                )

                WhatsAppFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(GarrotiaWorkspaceConversationLabels.WHATSAPP).toStateHolder()

                )

                SmsMmsFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(GarrotiaWorkspaceConversationLabels.MESSAGE).toStateHolder()

                )

                MessagesAssignedToMeFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(
                        GarrotiaWorkspaceConversationLabels.MESSAGE,
                        GarrotiaWorkspaceConversationLabels.WHATSAPP
                    ).toStateHolder()

                )

                // All messages adds the archived labels here too, so search uses the same label
                // set as the inbox paging input for this category.
                AllMessagesFilter -> SearchableGarrotiaWorkspaceConversationLabelsInput(
                    `in` = listOf(
                        GarrotiaWorkspaceConversationLabels.MESSAGE,
                        GarrotiaWorkspaceConversationLabels.WHATSAPP,
                        GarrotiaWorkspaceConversationLabels.ARCHIVED_MESSAGE,
                        GarrotiaWorkspaceConversationLabels.ARCHIVED_WHATSAPP
                    ).toStateHolder()
                )

                else -> null
            }.toStateHolder(),
            status = when (filter?.category) {
                AllFilter, AllMessagesFilter -> null
                else -> ConversationStatusInput(status = GarrotiaWorkspaceConversationStatus.OPENED.toStateHolder())
            }.toStateHolder(),
            unread = (if (filter?.category == UnreadFilter) true else null).toStateHolder(),
            lastEngagementAt = filter?.dateRange?.let {
                // The date range becomes a comparison on the last engagement time, with ge taking
                // the start and le taking the end, each converted by
                // DateFormatter.fromBackendFormat.
                ComparisonFilterInput(
                    ge = DateFormatter.fromBackendFormat(it.start).toStateHolder(),
                    le = DateFormatter.fromBackendFormat(it.end).toStateHolder()
                )
            }.toStateHolder(),
            lineIds = filter?.lines?.takeIf { it.isNotEmpty() }?.map { it.value.toString() }?.let { IdFilter(`in` = it.toStateHolder()) }
                .toStateHolder(),
            externalNumberOrContactTerm = searchTerm?.takeIf { it.isNotBlank() }.toStateHolder()
        )
    }

    /**
     * Returns null when no current user is available, so even an assigned conversation then
     * carries no assignment; otherwise it delegates with that user's id.
     */
    private suspend fun WorkspaceConversationFragment.mapAssigned(): ConversationAssigned? {
        val myUserId = userRepository.getCurrentUser()?.userId ?: return null
        return assigned?.mapAssignee(myUserId)
    }

    /**
     * If the assignee's resolver entity is not a phone teammate, the whole assignment is discarded
     * as null, whereas a missing or non-teammate assigner only leaves by null. isAssignedToUser
     * compares teammateId converted to Int with the current user id, so teammateId 42 with user id
     * 42 gives true.
     */
    private fun WorkspaceConversationFragment.Assigned.mapAssignee(myUserId: Int): ConversationAssigned? {
        val assignedTo =
            to.phoneTeammateResolverFragment.entity?.onPhoneTeammate ?: return null
        val assignedBy =
            by?.phoneTeammateResolverFragment?.entity?.onPhoneTeammate?.let { teammateMapper.toTeammate(it) }
        return ConversationAssigned(
            by = assignedBy,
            to = teammateMapper.toTeammate(assignedTo),
            isAssignedToUser = assignedTo.teammateId.toInt() == myUserId
        )
    }

    /**
     * Shared builder for both fetch methods and observeUpdate, where unreadEngagements defaults to
     * -1 when the caller has no count. Engagement, contact, line and teammate details go to the
     * injected mappers, while the timestamps and the WhatsApp customer service window closing time
     * are copied straight across.
     */
    private suspend fun mapConversation(
        conversation: WorkspaceConversationFragment,
        unreadEngagements: Int = -1
    ) = Conversation(
        id = ChatId(conversation.conversationId),
        assigned = conversation.mapAssigned(),
        engagementToDisplay = conversation.engagementToDisplay?.let {
            // When both fragments are present the call fragment wins; an engagement with neither
            // fragment yields a null engagementToDisplay.
            when {
                it.callEngagementFragment != null -> engagementMapper.mapEngagement(it.callEngagementFragment)
                it.messageEngagementFragment != null -> engagementMapper.mapEngagementMessage(it.messageEngagementFragment)
                else -> null
            }
        },
        lastSmsMms =
        conversation.lastSmsMmsEngagement
            ?.onMessageEngagementResolver
            ?.entity
            ?.messageEngagementFragment?.let {
                // Each of the three latest-engagement fields is mapped only when its resolver
                // entity holds a message engagement fragment; any null link in that chain leaves
                // the field null.
                engagementMapper.mapEngagementMessage(it)
            },
        lastWhatsApp = conversation.lastWhatsappEngagement
            ?.onMessageEngagementResolver
            ?.entity
            ?.messageEngagementFragment?.let {
                engagementMapper.mapEngagementMessage(it)
            },
        lastMessage = conversation.lastMessageEngagement
            ?.onMessageEngagementResolver
            ?.entity
            ?.messageEngagementFragment?.let {
                engagementMapper.mapEngagementMessage(it)
            },
        external = contactMapper.toContactData(conversation.external.phoneContactResolverFragment),
        externalPhoneNumber = contactMapper.toExternalContact(conversation.externalNumber.externalNumberFragment),
        line = lineMapper.map(conversation.line.lineResolverFragment.entity.onLine),
        createdAt = conversation.createdAt,
        closedAt = conversation.closedAt,
        updatedAt = conversation.updatedAt,
        lastTransitionAt = conversation.lastTransitionAt,
        unreadEngagements = unreadEngagements,
        status = conversation.status.toConversationStatus(),
        customerServiceWindowClosingTime = conversation.metadata?.whatsapp?.customerServiceWindowClosingTime
    )

    /**
     * Folds the subscription reason into three groups: an assignee change or unassignment becomes
     * ASSIGNATION, opened or closed becomes STATUS, and every other value becomes UNKNOWN.
     */
    private fun ConversationUpdatedReason.toUpdateReason() = when (this) {
        ConversationUpdatedReason.ASSIGNEE_CHANGED,
        ConversationUpdatedReason.UNASSIGNED -> ConversationUpdate.Reason.ASSIGNATION
        ConversationUpdatedReason.OPENED,
        ConversationUpdatedReason.CLOSED -> ConversationUpdate.Reason.STATUS
        else -> ConversationUpdate.Reason.UNKNOWN
    }

    /**
     * Only CLOSED maps to closed; any other remote status is treated as OPEN.
     */
    private fun GarrotiaWorkspaceConversationStatus.toConversationStatus() =
        when (this) {
            GarrotiaWorkspaceConversationStatus.CLOSED -> ConversationStatus.CLOSED
            else -> ConversationStatus.OPEN
        }

    companion object
}
