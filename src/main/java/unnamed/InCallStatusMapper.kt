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

    override fun getCallViewState(
        viewStatusIn: InCallViewStatus,
        isAwaitingMerge: Boolean,
        transferredBy: String?
    ): CallViewState {
        // This `when` has no else branch, so a new InCallViewStatus value must get its own branch
        // here.
        return when (viewStatusIn) {
            INCOMING_RINGING -> {
                CallViewState(
                    status = context.getString(R.string.incoming_call_status),
                    isCallEnabled = true,
                    isCallActive = true
                )
            }
            INCOMING_RINGING_TRANSFERRED -> {
                CallViewState(
                    status = context.getString(R.string.incoming_ringing_transferred_by, transferredBy),
                    isCallEnabled = true,
                    isCallActive = true
                )
            }
            INCOMING_ACCEPTED,
            INCOMING_ACCEPTED_IN_CONFERENCE -> CallViewState(
                status = context.getString(R.string.incoming_call_status),
                isCallEnabled = false,
                isCallActive = true
            )
            OUTBOUND_RINGING -> CallViewState(
                status = context.getString(R.string.incoming_call_status),
                isCallEnabled = false,
                isCallActive = true
            )
            OUTBOUND_RINGING_TRANSFER -> CallViewState(
                status = context.getString(R.string.incoming_call_status),
                isCallEnabled = false,
                isCallActive = true
            )
            // The status text is empty, and calling is enabled only while a merge is awaited.
            IN_CALL -> {
                CallViewState(
                    status = "",
                    isCallEnabled = isAwaitingMerge,
                    isCallActive = true
                )
            }
            CALL_END -> CallViewState(
                status = context.getString(R.string.post_call_call_ended),
                isCallEnabled = false,
                isCallActive = false
            )
        }
    }

    // A null state never allows merging. Ringing, connecting, internal and conference calls are
    // excluded, as is a warm transfer with three participants.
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
                startTime = if (call?.hasPendingWarmTransfer() == true) startTime else warmTransferStartTime,
                warmTransferStartTime = if (call?.hasPendingWarmTransfer() == true) warmTransferStartTime else startTime,
                isReconnecting = inCallState.isReconnecting
            )
        }
    }

    fun getLineInfo(line: Line): LineViewState3 {
        return LineViewState3(
            1.0f,
            name = line.name,
            phoneNumber = line.displayPhoneNumber,

            flagDrawableRes = CountryCodes.getCountryCodes()[line.countryIso.lowercase()]
                ?: R.drawable.flag_default
        )
    }

    override fun getContactViewState(
        call: Call4?,
        people: ContactInfo?,
        defaultPhoneNumber: String
    ): ContactViewState {
        val defaultName = context.getString(R.string.contact_view_anonymous_name)
        // A plus prefix is ensured before E.164 formatting.
        val phoneNumber = phoneNumberGateway.formatForDialing(defaultPhoneNumber.ensurePlusPrefix(), null)
        // A null key from getOrNull misses the map, so drawableRes falls back to flag_default.
        val countryCode = CountryCodes.getCountryCodes()[phoneNumberGateway.getValidPhoneNumber(phoneNumber).getOrNull()]
        val drawableRes = countryCode ?: R.drawable.flag_default

        // This is true when call or its anonymity flag is null, or the caller is not anonymous.
        // The contact must also be a Teammate or the number a short number.
        val shouldShowContactInfo = call?.isAnonymousCaller()?.not() != false &&
            (people is Teammate || phoneNumberGateway.isShortNumber(defaultPhoneNumber))

        return ContactViewState(
            contactName = when {
                !shouldShowContactInfo -> context.getString(R.string.contact_view_restricted_phone_number)

                !people?.name.isNullOrBlank() -> people?.name ?: ""

                !people?.initials.isNullOrBlank() &&
                    !people?.phoneNumber.isNullOrBlank() -> "${people?.initials} ${people?.phoneNumber}"

                defaultPhoneNumber.isNotBlank() -> phoneNumber

                !people?.avatar.isNullOrBlank() -> people?.avatar ?: ""

                else -> defaultName
            },
            contactAvatar = getNameOrDefault(people, R.drawable.avatar_default),
            phoneNumber = getSubtitle(people, defaultPhoneNumber),
            formattedPhoneNumber = phoneNumber.takeIf {
                // The formatted number is offered only alongside a real name and when contact info
                // may be shown.
                people?.name.isNullOrBlank().not() &&
                    defaultPhoneNumber.isNotEmpty() &&
                    shouldShowContactInfo
            },
            isBijectId = false,
            flagIconRes = drawableRes.takeIf {
                // Teammates never show a country flag.
                people !is Teammate && shouldShowContactInfo
            }
        )
    }

    fun buildConferenceInfo(numberOfParticipants: Int): ContactViewState {
        return ContactViewState(
            contactName = context.getString(R.string.contact_view_conference_call_header),
            contactAvatar = ContactAvatar("", R.color.purple),
            phoneNumber = ContactPhoneNumber(
                hasMultipleParticipants = true,
                number = context.resources.getQuantityString(
                    R.plurals.conference_participants,
                    numberOfParticipants,
                    numberOfParticipants.toString()
                )
            ),
            formattedPhoneNumber = null,
            isBijectId = true,
            flagIconRes = null
        )
    }

    fun getNameOrDefault(people: ContactInfo?, defaultContactRes: Int): ContactAvatar {
        return ContactAvatar(
            nameAbbreviation = people?.company ?: "",
            defaultContactRes = defaultContactRes
        )
    }

    fun getSubtitle(people: ContactInfo?, defaultPhoneNumber: String?): ContactPhoneNumber {
        // The avatar is used only if non-empty and either a name or a default number exists;
        // otherwise the number is empty.
        val showAvatar = !people?.avatar.isNullOrEmpty() &&
            (people?.name.isNullOrEmpty().not() || defaultPhoneNumber.isNullOrEmpty().not())
        return ContactPhoneNumber(
            hasMultipleParticipants = showAvatar,
            number = if (showAvatar) {
                people?.avatar ?: ""
            } else {
                ""
            }
        )
    }

    // This returns null without digits. For example, digits "12" with branch "Sales" gives the
    // DTMF label followed by " | Sales".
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
