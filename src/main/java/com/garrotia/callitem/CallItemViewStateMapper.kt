/*
 * Turns one call-history item into the view state for one row of the call list. map asks the
 * injected call card mapper to classify the item relative to the current user, then hands the item
 * to one builder per direction; any direction without a builder yields null. Every builder fills
 * the same fields: the item id, contact and line texts, a date or "ended" text, icon and tint
 * resources, muting, phone icon visibility and an optional contextual action. Shared helpers
 * format names, dates, visibility and actions, and they read string resources from the context on
 * each call.
 */
package com.garrotia.callitem

import android.content.Context
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.CALLBACK_REQUEST
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.CONFERENCE_INBOUND
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.CONFERENCE_OUTBOUND
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.INBOUND_VOICE_MAIL
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.MADE_OUTBOUND
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.MISSED_INBOUND
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.MISSED_OUTBOUND
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.TAKEN_INBOUND
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.TRANSFERRED_CALL
import com.garrotia.core.android.viewstatemapper.ICallCardViewStateMapper.CallTypeDirection.VOICEMAIL_DROP_OUTBOUND
import com.garrotia.core.extensions.computeName
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.core.ui.viewstate.Visibility
import com.garrotia.entity.history.CallState
import com.garrotia.entity.reference.LineId
import java.util.Date
import unnamed.CallActor
import unnamed.Call3 as CallItem
import unnamed.CallItemViewState
import unnamed.ColorRes
import unnamed.ContextualAction
import unnamed.ContextualActionMapper
import unnamed.DateFormatter
import unnamed.DrawableRes
import unnamed.OpenContextAction
import unnamed.PhoneNumberUtils
import unnamed.CallItemViewStateMapper as ViewStateMapper
import unnamed.StringRes as string

/**
 * A view state mapper that produces [CallItemViewState] depending
 * on the [CallItem] input.
 *
 * @property context the context object used to obtain the string resources.
 */
class CallItemViewStateMapper(
    private val context: Context,
    private val dateStateMapper: DateFormatter,
    private val callCardMapper: ICallCardViewStateMapper,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val contextualActionMapper: ContextualActionMapper
) : ViewStateMapper {
    /**
     * Which builder runs depends only on what callCardMapper.getCallTypeDirection returns for this
     * item and user id. Every branch passes false for shouldRemoveCallbackButton, so the phone
     * icon visibility always comes from each builder's non-GONE branch.
     */
    override fun map(callItem: CallItem, currentUserId: Int): CallItemViewState? {
        val direction = callCardMapper.getCallTypeDirection(callItem, currentUserId)
        return when (direction) {
            CONFERENCE_OUTBOUND -> {
                buildConferenceOutboundState(callItem, false)
            }
            CONFERENCE_INBOUND -> {
                buildConferenceInboundState(callItem, false)
            }
            CALLBACK_REQUEST -> {
                buildCallbackRequestState(callItem, false)
            }
            TRANSFERRED_CALL -> {
                buildTransferredState(callItem, false)
            }
            VOICEMAIL_DROP_OUTBOUND -> {
                buildVoicemailDropOutboundState(callItem, false)
            }
            MADE_OUTBOUND -> {
                buildOutboundState(callItem, false)
            }
            MISSED_OUTBOUND -> {
                buildMissedOutboundState(callItem, false)
            }
            MISSED_INBOUND -> {
                buildMissedInboundState(callItem, false)
            }
            TAKEN_INBOUND -> {
                buildInboundState(callItem, false)
            }
            INBOUND_VOICE_MAIL -> {
                buildMissedInboundVoicemailState(callItem, false)
            }
            else -> {
                // Any direction outside the ten handled above produces no state, so callers must
                // cope with a null row.
                null
            }
        }
    }

    /**
     * A callback request shows the caller's name and the line name inside the inbound text
     * resource. Unlike most builders, it always shows the formatted creation date, even when the
     * call is answered, and it never sets the call icon flag.
     */
    private fun buildCallbackRequestState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ): CallItemViewState {
        return CallItemViewState(
            callId = callItem.id.toLong(),
            displayContact = computeDisplayName(callItem.caller),
            displayLineName = context.getString(
                string.call_item_inbound_text,
                callItem.line.name
            ),
            displayDate = formatDate(callItem.createdAt),
            callTypeRes = DrawableRes.ic_callback_request,
            colorRes = ColorRes.tint_callback_request,
            muted = false,
            phoneIconVisibility = if (shouldRemoveCallbackButton) {
                Visibility.GONE
            } else {
                // Delegates to the shared state check: an ANSWERED request gets INVISIBLE, and any
                // other state gets VISIBLE.
                computeCallVisibility(callItem)
            },
            isCallIconVisible = false,
            lineId = callItem.line.id,
            action = createContextualAction(callItem.caller.number),
            callTypeLabel = "callback-request"
        )
    }

    /**
     * Builds the "open context" action for one number. Both labels are resolved from string
     * resources on every call and passed to contextualActionMapper, together with the number
     * wrapped in an OpenContextAction. Builders pass the caller's number for inbound-style rows
     * and the callee's number for outbound-style rows.
     */
    private fun createContextualAction(number: String): ContextualAction {
        val openContext = context.getString(string.open_context)
        val openContextSubtext = context.getString(string.open_context_subtext)
        return contextualActionMapper.map(openContext, OpenContextAction(number, openContextSubtext))
    }

    /**
     * All builders format dates through this single delegate, so every row shares one date format.
     */
    private fun formatDate(date: Date): String = dateStateMapper.format(date)


    /**
     * Resolves the unknown caller text first and gives it to computeName as the fallback. The
     * lambda handles any number that computeName chooses to format: it adds a plus prefix and then
     * calls formatForDialing with null as the second argument.
     */
    private fun computeDisplayName(callActor: CallActor): String {
        val undefinedName = context.getString(string.unknown_caller)
        return callActor.computeName(
            undefinedName,
            onFormatNumber = { number ->
                phoneNumberGateway.formatForDialing(number.ensurePlusPrefix(), null)
            }
        )
    }

    /**
     * An inbound conference row shows the fixed conference title instead of a contact, and takes
     * its line text from getCallerTitle. It has no contextual action. The phone icon is INVISIBLE
     * whatever the call state, so it keeps its layout space but never shows.
     */
    private fun buildConferenceInboundState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ): CallItemViewState {
        return CallItemViewState(
            callId = callItem.id.toLong(),
            displayContact = context.getString(string.call_item_conference_title),
            displayLineName = callCardMapper.getCallerTitle(callItem),
            displayDate = formatDate(callItem.createdAt),
            callTypeRes = DrawableRes.ic_conference,
            colorRes = ColorRes.tint_conference,
            muted = false,
            phoneIconVisibility = if (shouldRemoveCallbackButton) {
                Visibility.GONE
            } else {
                Visibility.INVISIBLE
            },
            isCallIconVisible = false,
            lineId = callItem.line.id,
            action = null,
            callTypeLabel = "conference-inbound"
        )
    }

    /**
     * Matches the inbound conference row except that the line text comes from getCalleeTitle and
     * the label differs. The call state likewise has no effect on the icon or the date.
     */
    private fun buildConferenceOutboundState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ) = CallItemViewState(
        callId = callItem.id.toLong(),
        displayContact = context.getString(string.call_item_conference_title),
        displayLineName = callCardMapper.getCalleeTitle(callItem),
        displayDate = formatDate(callItem.createdAt),
        callTypeRes = DrawableRes.ic_conference,
        colorRes = ColorRes.tint_conference,
        muted = false,
        phoneIconVisibility = if (shouldRemoveCallbackButton) Visibility.GONE else Visibility.INVISIBLE,
        isCallIconVisible = false,
        lineId = callItem.line.id,
        action = null,
        callTypeLabel = "conference-outbound"
    )

    /**
     * Only the ANSWERED state counts. Builders use this check to swap the date for the ended text
     * and to set isCallIconVisible.
     */
    private fun isAnswered(callItem: CallItem) = callItem.state == CallState.ANSWERED

    /**
     * Repeats the ANSWERED check rather than calling isAnswered. For example, ANSWERED gives
     * INVISIBLE, which hides the phone icon but keeps its space, and any other CallState gives
     * VISIBLE.
     */
    private fun computeCallVisibility(callItem: CallItem): Visibility {
        return if (callItem.state == CallState.ANSWERED)
            Visibility.INVISIBLE
        else
            Visibility.VISIBLE
    }

    /**
     * An outbound row shows the callee, with line text from getOngoingText. Traced by state:
     * ANSWERED gives the ended text, isCallIconVisible true and an INVISIBLE phone icon. Any other
     * state gives the formatted creation date, false and VISIBLE.
     */
    private fun buildOutboundState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ): CallItemViewState {
        return CallItemViewState(
            callId = callItem.id.toLong(),
            displayContact = computeDisplayName(callItem.callee),
            displayLineName = callCardMapper.getOngoingText(callItem),
            displayDate = if (callItem.state == CallState.ANSWERED) {
                context.getString(string.call_item_ended)
            } else {
                formatDate(callItem.createdAt)
            },
            callTypeRes = DrawableRes.ic_outbound,
            colorRes = ColorRes.tint_outbound,
            muted = false,
            phoneIconVisibility = if (shouldRemoveCallbackButton) {
                Visibility.GONE
            } else {
                computeCallVisibility(callItem)
            },
            isCallIconVisible = isAnswered(callItem),
            lineId = callItem.line.id,
            action = createContextualAction(callItem.callee.number),
            callTypeLabel = "outbound"
        )
    }

    /**
     * The icon depends on recordingUrl: null gives the plain missed-inbound icon, and any
     * recording gives the voicemail variant. The tint stays the missed tint either way, which
     * differs from buildMissedInboundVoicemailState. The date, call icon and phone icon still
     * follow the ANSWERED check like the other call builders.
     */
    private fun buildMissedInboundState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ): CallItemViewState {
        return CallItemViewState(
            callId = callItem.id.toLong(),
            displayContact = computeDisplayName(callItem.caller),
            displayLineName = context.getString(
                string.call_item_inbound_text,
                callItem.line.name
            ),
            displayDate = if (callItem.state == CallState.ANSWERED) {
                context.getString(string.call_item_ended)
            } else {
                formatDate(callItem.createdAt)
            },
            callTypeRes = if (callItem.recordingUrl == null) {
                DrawableRes.ic_missed_inbound
            } else {
                DrawableRes.ic_missed_inbound_voicemail
            },
            colorRes = ColorRes.tint_missed,
            muted = false,
            phoneIconVisibility = if (shouldRemoveCallbackButton) {
                Visibility.GONE
            } else {
                computeCallVisibility(callItem)
            },
            isCallIconVisible = isAnswered(callItem),
            lineId = callItem.line.id,
            action = createContextualAction(callItem.caller.number),
            callTypeLabel = "missed-inbound"
        )
    }

    /**
     * Used for the INBOUND_VOICE_MAIL direction, yet whether a recording exists is checked again
     * here.
     */
    private fun buildMissedInboundVoicemailState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ): CallItemViewState {
        // Computed once and used for both the icon and the tint. With a recording, the row gets
        // the voicemail icon and tint. Without one, it looks like a missed inbound row except for
        // its label.
        val hasVoicemails = callItem.recordingUrl != null
        return CallItemViewState(
            callId = callItem.id.toLong(),
            displayContact = computeDisplayName(callItem.caller),
            displayLineName = context.getString(
                string.call_item_inbound_text,
                callItem.line.name
            ),
            displayDate = if (isAnswered(callItem)) {
                context.getString(string.call_item_ended)
            } else {
                formatDate(callItem.createdAt)
            },
            callTypeRes = if (hasVoicemails) {
                DrawableRes.ic_missed_inbound_voicemail
            } else {
                DrawableRes.ic_missed_inbound
            },
            colorRes = if (hasVoicemails) {
                ColorRes.tint_voicemail
            } else {
                ColorRes.tint_missed
            },
            muted = false,
            phoneIconVisibility = if (shouldRemoveCallbackButton) {
                Visibility.GONE
            } else {
                computeCallVisibility(callItem)
            },
            isCallIconVisible = isAnswered(callItem),
            lineId = callItem.line.id,
            action = createContextualAction(callItem.caller.number),
            callTypeLabel = "missed-inbound-voicemail"
        )
    }

    /**
     * A missed outbound row shows the callee, with line text from getMissedCallText. The icon and
     * the missed tint are fixed, while the date and both icon flags follow the ANSWERED check.
     */
    private fun buildMissedOutboundState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ): CallItemViewState {
        return CallItemViewState(
            callId = callItem.id.toLong(),
            displayContact = computeDisplayName(callItem.callee),
            displayLineName = callCardMapper.getMissedCallText(callItem),
            displayDate = if (callItem.state == CallState.ANSWERED) {
                context.getString(string.call_item_ended)
            } else {
                formatDate(callItem.createdAt)
            },
            callTypeRes = DrawableRes.ic_missed_outbound,
            colorRes = ColorRes.tint_missed,
            muted = false,
            phoneIconVisibility = if (shouldRemoveCallbackButton) {
                Visibility.GONE
            } else {
                computeCallVisibility(callItem)
            },
            isCallIconVisible = isAnswered(callItem),
            lineId = callItem.line.id,
            action = createContextualAction(callItem.callee.number),
            callTypeLabel = "missed-outbound"
        )
    }

    /**
     * A taken inbound row shows the caller's name, but its line text comes from getCalleeTitle
     * rather than the inbound line text used by the missed-inbound builders.
     */
    private fun buildInboundState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ): CallItemViewState {
        return CallItemViewState(
            callId = callItem.id.toLong(),
            displayContact = computeDisplayName(callItem.caller),
            displayLineName = callCardMapper.getCalleeTitle(callItem),
            displayDate = if (isAnswered(callItem)) {
                context.getString(string.call_item_ended)
            } else {
                formatDate(callItem.createdAt)
            },
            callTypeRes = DrawableRes.ic_inbound,
            colorRes = ColorRes.tint_inbound,
            muted = false,
            phoneIconVisibility = if (shouldRemoveCallbackButton) {
                Visibility.GONE
            } else {
                computeCallVisibility(callItem)
            },
            isCallIconVisible = isAnswered(callItem),
            lineId = callItem.line.id,
            action = createContextualAction(callItem.caller.number),
            callTypeLabel = "inbound"
        )
    }

    /**
     * A transferred row shows the caller, with line text from getTransferText. The action also
     * targets the caller's number, so opening the context points at the party who called in.
     */
    private fun buildTransferredState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ): CallItemViewState {
        return CallItemViewState(
            callId = callItem.id.toLong(),
            displayContact = computeDisplayName(callItem.caller),
            displayLineName = callCardMapper.getTransferText(callItem),
            displayDate = if (isAnswered(callItem)) {
                context.getString(string.call_item_ended)
            } else {
                formatDate(callItem.createdAt)
            },
            callTypeRes = DrawableRes.ic_transferred,
            colorRes = ColorRes.tint_transferred,
            muted = false,
            phoneIconVisibility = if (shouldRemoveCallbackButton) {
                Visibility.GONE
            } else {
                computeCallVisibility(callItem)
            },
            isCallIconVisible = isAnswered(callItem),
            lineId = callItem.line.id,
            action = createContextualAction(callItem.caller.number),
            callTypeLabel = "transferred"
        )
    }

    private fun buildVoicemailDropOutboundState(
        callItem: CallItem,
        shouldRemoveCallbackButton: Boolean
    ): CallItemViewState {
        // Matches buildOutboundState, including the outbound icon and tint, except that it sets
        // muted to true and uses its own label. The callee's number feeds both the displayed name
        // and the action.
        return CallItemViewState(
            callId = callItem.id.toLong(),
            displayContact = computeDisplayName(callItem.callee),
            displayLineName = callCardMapper.getOngoingText(callItem),
            displayDate = if (callItem.state == CallState.ANSWERED) {
                // The ANSWERED check is written inline here, but it gives the same result as
                // isAnswered, which the call icon flag below uses.
                context.getString(string.call_item_ended)
            } else {
                formatDate(callItem.createdAt)
            },

            callTypeRes = DrawableRes.ic_outbound,
            colorRes = ColorRes.tint_outbound,
            muted = true,
            phoneIconVisibility = if (shouldRemoveCallbackButton) {
                // GONE removes the icon from the layout entirely. map never takes this branch,
                // because it always passes false.
                Visibility.GONE
            } else {
                computeCallVisibility(callItem)
            },
            isCallIconVisible = isAnswered(callItem),
            lineId = callItem.line.id,
            action = createContextualAction(callItem.callee.number),
            callTypeLabel = "voicemail-drop-outbound"
        )
    }

    companion object
}
