/*
 * Turns start-conversation validation outcomes into feedback and line display state. Each reason
 * maps to a localized string wrapped as Error or Info, and a Line is copied field by field into a
 * LineSelectionState. All texts come from the context given at construction.
 */
package unnamed

import android.content.Context
import com.garrotia.entity.Line
import com.garrotia.startconversation.entity.CallInvalidReason
import com.garrotia.startconversation.entity.MessagingInvalidReason

/**
 * The start-conversation screen's texts for a call or message that can't be started, and the
 * line it shows. A number the user can correct is an error; being in a call already is
 * information.
 */
class RealInvalidReasonMapper(private val context: Context) : InvalidReasonMapper {

    /**
     * The generic error text, used when there is no reason to pick a message from.
     */
    override fun getDefaultState(): MessagingFeedback =
        MessagingFeedback.Error(context.getString(R.string.error_message))

    /**
     * The when is the function's value, so it must cover every constant; adding a
     * CallInvalidReason constant stops this compiling until it gets a branch.
     */
    override fun toCallState(reason: CallInvalidReason): MessagingFeedback = when (reason) {
        CallInvalidReason.RECIPIENT_NUMBER_INVALID ->
            MessagingFeedback.Error(context.getString(R.string.start_conversation_call_recipient_number_invalid))
        // This is the only case mapped to Info rather than Error, so the screen shows it as
        // information.
        CallInvalidReason.ALREADY_IN_CALL ->
            MessagingFeedback.Info(context.getString(R.string.start_conversation_call_already_in_call))
    }

    /**
     * Every messaging reason becomes an Error; the when only picks the string resource, and like
     * the call mapping it must cover each constant.
     */
    override fun toMessagingState(reason: MessagingInvalidReason): MessagingFeedback =
        MessagingFeedback.Error(
            context.getString(
                when (reason) {
                    MessagingInvalidReason.LINE_NOT_SMS_CAPABLE -> R.string.start_conversation_messaging_line_not_sms_capable
                    MessagingInvalidReason.LINE_COUNTRY_NOT_ALLOWED -> R.string.start_conversation_messaging_line_country_not_allowed
                    MessagingInvalidReason.RECIPIENT_COUNTRY_NOT_ALLOWED -> R.string.start_conversation_messaging_recipient_country_not_allowed
                    MessagingInvalidReason.RECIPIENT_INVALID_PHONE_NUMBER -> R.string.start_conversation_messaging_recipient_invalid_phone_number
                    MessagingInvalidReason.RECIPIENT_NO_PHONE_NUMBER -> R.string.start_conversation_messaging_recipient_no_phone_number
                    MessagingInvalidReason.INTERNATIONAL_SMS_NOT_ALLOWED -> R.string.start_conversation_messaging_international_sms_not_allowed
                }
            )
        )

    /**
     * isDefaultLine is passed through unchanged, and the WhatsApp, SMS and MMS flags come straight
     * from the line.
     */
    override fun toLineState(line: Line, isDefaultLine: Boolean): LineSelectionState =
        LineSelectionState(
            lineNumber = line.phoneNumber,
            isDefaultLine = isDefaultLine,
            name = line.name,
            countryCode = line.countryIso,
            // Tapping the line opens the line selection, where another line can be picked.
            isClickable = true,
            supportsWhatsApp = line.isWhatsAppAvailable,
            supportsSms = line.isSmsAvailable,
            supportsMms = line.isMmsAvailable,
        )
}
