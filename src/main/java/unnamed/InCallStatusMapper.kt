/*
 * Turns an in-call state into view models for the call screen. getInCallViewState drives it:
 * getCallViewState gives the status text and button flags. The contact area is either a conference
 * header or a per-contact view built with the avatar and subtitle helpers. Line and DTMF labels
 * come from Line and CallTimelineEvent. Numbers are formatted and matched to flag drawables
 * through the injected PhoneNumberUtils and CountryCodes.
 */
package unnamed

import android.content.Context
import com.garrotia.core.extensions.ensurePlusPrefix
import com.garrotia.entity.Line
import com.garrotia.entity.Source
import com.garrotia.entity.TransferType
import com.garrotia.entity.call.CallTimelineEvent
import com.garrotia.incall.incallfragment.ui.InCallViewStatus
import com.garrotia.incall.incallfragment.ui.InCallViewStatus.*

class InCallStatusMapper(
    private val context: Context,
    private val phoneNumberGateway: PhoneNumberUtils
) : CallStateMapper {

    // Every status enables hang-up except CALL_END. INCOMING_RINGING_TRANSFERRED inserts
    // transferredBy into its string. IN_CALL shows no text and shows the answer button only while
    // isAwaitingMerge. getInCallViewState calls this without passing isAwaitingMerge.
    override fun getCallViewState(
        viewStatusIn: InCallViewStatus,
        isAwaitingMerge: Boolean,
        transferredBy: String?
    ): CallViewState {
        return when (viewStatusIn) {
            INCOMING_RINGING -> {
                CallViewState(
                    text = context.getString(R.string.incoming_call_status),
                    isAnswerButtonVisible = true,
                    isHangupEnabled = true
                )
            }
            INCOMING_RINGING_TRANSFERRED -> {
                CallViewState(
                    text = context.getString(R.string.incoming_ringing_transferred_by, transferredBy),
                    isAnswerButtonVisible = true,
                    isHangupEnabled = true
                )
            }
            INCOMING_ACCEPTED,
            INCOMING_ACCEPTED_IN_CONFERENCE -> CallViewState(
                text = context.getString(R.string.incoming_call_status),
                isAnswerButtonVisible = false,
                isHangupEnabled = true
            )
            OUTBOUND_RINGING -> CallViewState(
                text = context.getString(R.string.incoming_call_status),
                isAnswerButtonVisible = false,
                isHangupEnabled = true
            )
            OUTBOUND_RINGING_TRANSFER -> CallViewState(
                text = context.getString(R.string.incoming_call_status),
                isAnswerButtonVisible = false,
                isHangupEnabled = true
            )
            IN_CALL -> {
                CallViewState(
                    text = "",
                    isAnswerButtonVisible = isAwaitingMerge,
                    isHangupEnabled = true
                )
            }
            CALL_END -> CallViewState(
                text = context.getString(R.string.post_call_call_ended),
                isAnswerButtonVisible = false,
                isHangupEnabled = false
            )
        }
    }

    // Returns false for a null state or call. Otherwise the call must not be ringing, Connecting,
    // from Source.INTERNAL or a conference. It must also not be a Transferring warm transfer with
    // exactly three participants: such a transfer with three participants gives false, while with
    // two it passes that test.
    override fun canMerge(inCallState: InCallState?): Boolean {
        val call = inCallState?.call ?: return false
        return call.isRingingCall().not() &&
            call.callStatus !is CallEventType.Connecting &&
            call.callSource != Source.INTERNAL &&
            call.isConference.not() &&
            !(call.callStatus is CallEventType.Transferring &&
                call.transfer?.type == TransferType.WARM_TRANSFER &&
                call.participants.size == 3 && !call.isConference)
    }

    // The call quality banner belongs to an established call that is not reconnecting.
    fun shouldShowCallQualityBanner(state: InCallState): Boolean =
        state.status == IN_CALL && !state.isReconnecting

    // Returns null for a null state. The conference header is used only when isConference holds
    // with more than two participants, e.g. 3. A two-party conference falls through to the
    // interlocutor view, which is null without an interlocutor. Mute is false when the call is
    // null, and warmTransferStartTime falls back to startTime unless a warm transfer is pending.
    override fun getInCallViewState(inCallState: InCallState?): InCallViewState? {
        inCallState ?: return null
        val callViewState = getCallViewState(inCallState.status, transferredBy = inCallState.transferredBy)
        return with(inCallState) {
            InCallViewState(
                callViewState = callViewState,
                isCallMuted = call?.isMuted == true,
                contactViewState = if (call?.isConference == true && call.participants.size > 2) {
                    buildConferenceInfo(call.participants.size)
                } else {
                    interlocutor?.let {
                        getContactViewState(
                            call = call,
                            people = it.people,
                            defaultPhoneNumber = it.phoneNumber
                        )
                    }
                },
                lineViewState = line?.let { getLineInfo(it) },
                feedbackTextRes = callTimelineEvent?.let { getEventLabel(it) },
                startTime = startTime,
                warmTransferStartTime = if (call?.hasPendingWarmTransfer() == true) warmTransferStartTime else startTime,
                isReconnecting = inCallState.isReconnecting
            )
        }
    }

    // The flag is looked up by the lowercased ISO code; an unknown code gives flag_default.
    fun getLineInfo(line: Line): LineViewState3 {
        return LineViewState3(
            1.0f,
            lineName = line.name,
            lineNumber = line.displayPhoneNumber,

            flagRes = CountryCodes.countryCodes[line.countryIso.lowercase()]
                ?: R.drawable.flag_default
        )
    }

    override fun getContactViewState(
        call: Call4?,
        people: ContactInfo?,
        defaultPhoneNumber: String
    ): ContactViewState {
        val defaultName = context.getString(R.string.contact_view_anonymous_name)
        val phoneNumber = phoneNumberGateway.formatForDialing(defaultPhoneNumber.ensurePlusPrefix(), null)
        // If getValidPhoneNumber fails, or CountryCodes has no entry for its result, countryCode
        // is null and drawableRes falls back to flag_default.
        val countryCode = CountryCodes.countryCodes[phoneNumberGateway.getValidPhoneNumber(phoneNumber).getOrNull()]
        val drawableRes = countryCode ?: R.drawable.flag_default

        // This is true when call or its anonymity flag is null, or the caller is not anonymous,
        // or the contact is a Teammate or the number a short number.
        val shouldShowContactInfo = call?.isAnonymousCaller?.not() != false ||
            people is Teammate || phoneNumberGateway.isShortNumber(defaultPhoneNumber)

        // Display name priority: the restricted label when info is hidden, then the name, then
        // initials and number together, then the formatted number, then the company, then the
        // anonymous name. E.g. a blank name with initials "AB" and number "123" gives "AB 123".
        return ContactViewState(
            displayName = when {
                !shouldShowContactInfo -> context.getString(R.string.contact_view_restricted_phone_number)

                !people?.name.isNullOrBlank() -> people?.name ?: ""

                !people?.initials.isNullOrBlank() &&
                    !people?.phoneNumber.isNullOrBlank() -> "${people?.initials} ${people?.phoneNumber}"

                defaultPhoneNumber.isNotBlank() -> phoneNumber

                !people?.company.isNullOrBlank() -> people?.company ?: ""

                else -> defaultName
            },
            avatar = getNameOrDefault(people, R.drawable.avatar_default),
            company = getSubtitle(people, defaultPhoneNumber),
            phoneNumber = phoneNumber.takeIf {
                // The number is shown apart only beside a real name; without one, the display name
                // may already be that number.
                people?.name.isNullOrBlank().not() &&
                    defaultPhoneNumber.isNotEmpty() &&
                    shouldShowContactInfo
            },
            isSeeParticipantVisible = false,
            flagRes = drawableRes.takeIf {
                // Teammates and hidden callers get no flag.
                people !is Teammate && shouldShowContactInfo
            }
        )
    }

    // The count is both the plural quantity and the format argument, so 3 picks the form for 3 and
    // inserts "3".
    fun buildConferenceInfo(numberOfParticipants: Int): ContactViewState {
        return ContactViewState(
            displayName = context.getString(R.string.contact_view_conference_call_header),
            avatar = AvatarSource("", R.color.purple),
            company = CompanyViewState(
                isVisible = true,
                name = context.resources.getQuantityString(
                    R.plurals.conference_participants,
                    numberOfParticipants,
                    numberOfParticipants.toString()
                )
            ),
            phoneNumber = null,
            isSeeParticipantVisible = true,
            flagRes = null
        )
    }

    // An empty url is used when the contact or its avatar is null.
    fun getNameOrDefault(people: ContactInfo?, defaultContactRes: Int): AvatarSource {
        return AvatarSource(
            url = people?.avatar ?: "",
            placeholderRes = defaultContactRes
        )
    }

    // E.g. company "X" with no name but a default number gives a visible subtitle "X".
    fun getSubtitle(people: ContactInfo?, defaultPhoneNumber: String?): CompanyViewState {
        // The company is used only if non-empty and either a name or a default number exists;
        // otherwise the number is empty.
        val showAvatar = !people?.company.isNullOrEmpty() &&
            (people?.name.isNullOrEmpty().not() || defaultPhoneNumber.isNullOrEmpty().not())
        return CompanyViewState(
            isVisible = showAvatar,
            name = if (showAvatar) {
                people?.company ?: ""
            } else {
                ""
            }
        )
    }

    // Null for null or empty digits. Digits "12" with branch "B" give the DTMF label followed by "
    // | B"; an empty branch adds nothing.
    fun getEventLabel(event: CallTimelineEvent): String? {
        return if (event.digits.isNullOrEmpty()) {
            null
        } else {
            buildString {
                append(context.getString(R.string.keypad_dtmf_signal_label, event.digits))
                if (event.branchName.isNullOrEmpty().not()) {
                    append(" | ${event.branchName}")
                }
            }
        }
    }
}
