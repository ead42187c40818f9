package unnamed

import android.content.Context
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

internal class LineItemMapper(private val context: Context) : LineSelectionItemMapper {

    override fun map(
        items: List<Line>,
        selectedItemId: LineId?,
        defaultLineId: LineId?,
        canSelectDefaultLine: Boolean
    ): List<UserLineSelectionItemViewState> = items.map { line ->
        UserLineSelectionItemViewState(
            line = line,
            isDefault = defaultLineId == line.id,
            flag = CountryCodes.countryCodes[line.countryIso.lowercase()] ?: DrawableRes.ic_flag_default,
            selected = selectedItemId == line.id,
            isSMSVisible = line.messagingCapabilities.isSmsCapable,
            isMMSVisible = line.isMmsAvailable,
            isWhatsAppAvailable = line.whatsAppConfiguration != null,
            prefix = line.name,
            phone = OpenContextAction(
                line.displayPhoneNumber,
                context.getString(ResourceIds2.line_phone_label)
            ),
            cc = PhoneNumberText(line.displayPhoneNumber)
        )
    }
}
