/*
 * Maps Line entities to selection-list view states, one per line in input order, with flag,
 * capability, share and copy data.
 */
package unnamed

import android.content.Context
import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

/**
 * Context is used only to resolve the share label string.
 */
internal class LineItemMapper(private val context: Context) : LineSelectionItemMapper {

    /**
     * Flags come from lower-cased country ISO codes, else a default drawable; a null
     * selectedItemId or defaultLineId matches only lines with null ids.
     */
    override fun map(
        items: List<Line>,
        selectedItemId: LineId?,
        defaultLineId: LineId?,
        canSelectDefaultLine: Boolean
    ): List<UserLineSelectionItemViewState> = items.map { line ->
        UserLineSelectionItemViewState(
            line = line,
            isDefaultLine = defaultLineId == line.id,
            flag = CountryCodes.countryCodes[line.countryIso.lowercase()] ?: DrawableRes.ic_flag_default,
            isSelected = selectedItemId == line.id,
            isSmsCapable = line.messagingCapabilities.isSmsCapable,
            isMmsCapable = line.isMmsAvailable,
            isWhatsAppCapable = line.whatsAppConfiguration != null,
            lineName = line.name,
            shareAction = OpenContextAction(
                line.displayPhoneNumber,
                context.getString(ResourceIds2.line_phone_label)
            ),
            copyAction = PhoneNumberText(line.displayPhoneNumber)
        )
    }
}
