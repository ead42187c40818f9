/*
 * Turns a line into a picker row. The flag is looked up by the lowercased country code, with the
 * default flag when the code is unknown. Capabilities come from the line's availability flags, and
 * the caller's SMS reachability and selection pass through unchanged.
 */
package unnamed

import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState.Capability
import com.garrotia.entity.Line

/**
 * A line as the composer's line picker shows it: its flag, and the channels it is set up for.
 */
class ComposerLineMapper : LineViewStateMapper {

    override fun toComposerLineViewState(
        line: Line,
        canSendSmsToPhoneNumber: Boolean,
        isSelected: Boolean
    ) = ComposerLineViewState(
        id = line.id,
        name = line.name,
        flagIcon = CountryCodes.countryCodes[line.countryIso.lowercase()] ?: DrawableRes.ic_flag_default,
        capabilities = buildSet {
            // A line with none of these flags gets an empty set. The set holds each channel at
            // most once, in SMS, MMS, WhatsApp order.
            if (line.isSmsAvailable) add(Capability.SMS)
            if (line.isMmsAvailable) add(Capability.MMS)
            if (line.isWhatsAppAvailable) add(Capability.WHATSAPP)
        },
        canSendSmsToPhoneNumber = canSendSmsToPhoneNumber,
        isSelected = isSelected,
        displayPhoneNumber = line.displayPhoneNumber,
        mmsConfig = line.mmsConfiguration,
        whatsAppConfig = line.whatsAppConfiguration,
    )
}
