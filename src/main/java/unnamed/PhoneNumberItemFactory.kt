/*
 * Builds the view state for one phone number row: it normalizes the number, looks up its country
 * code, formats it for dialing, picks a label and flag resource, and attaches a copy-to-clipboard
 * contextual action carrying the formatted number.
 */
package unnamed

import android.content.Context
import com.garrotia.core.extensions.ensurePlusPrefix

class PhoneNumberItemFactory(
    private val context: Context,
    private val phoneNumberGateway: PhoneNumberUtils,
    private val contextualActionMapper: ContextualActionMapper,
) : PhoneNumberFactory {

    override fun create(
        phoneNumber: String,
        isPrimary: Boolean,
        isMessagingCapable: Boolean?
    ): PhoneNumberViewState2 {
        // Adds a leading plus so the lookup below treats the number as international.
        val validatedPhoneNumber = phoneNumber.ensurePlusPrefix()

        // A failed lookup yields the empty default instead of throwing.
        val countryCode = phoneNumberGateway
            .getValidPhoneNumber(validatedPhoneNumber)
            .getOrDefault("")
        val appPhoneNumber = phoneNumberGateway.formatForDialing(phoneNumber, countryCode)

        // Primary numbers get the default-number label, all others the plain label.
        val phoneNumberLabelResId = if (isPrimary) R.string.phone_number_mine_map_window_default_phone_number_label
            else R.string.phone_number_mine_map_window_phone_number_label
        // Country codes missing from the CountryCodes map fall back to the placeholder flag
        // drawable.
        val countryCodeResId = CountryCodes.countryCodes[countryCode] ?: R.drawable.country_flag_placeholder

        val copyToClipboardAction = contextualActionMapper.map(
            context.getString(R.string.contextual_action_copy),
            CopyToClipboardContextualMenuItem(
                appPhoneNumber,
                context.getString(R.string.contextual_action_copy_description)
            )
        )

        return PhoneNumberViewState2(
            appPhoneNumber,
            phoneNumberLabelResId,
            countryCodeResId,
            isMessagingCapable,
            copyToClipboardAction,
        )
    }
}
