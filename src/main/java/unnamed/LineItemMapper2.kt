/*
 * Builds one LineViewState4 per user line, with a country flag and whether its id is among the
 * selected ids.
 */
package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

class LineItemMapper : LineMapper {
    override fun mapLines(
        userLines: List<Line>,
        selectedLines: List<LineId>
    ): List<LineViewState4> {
        // The output keeps userLines order. The ISO code is lowercased before the flag lookup, and
        // a code with no entry falls back to DrawableR.flag_global.
        return userLines.map { line ->
            LineViewState4(
                lineId = line.id,
                lineName = line.name,
                countryFlag = CountryCodes
                    .countryCodes
                    .get(line.countryIso.lowercase())
                    ?: DrawableR.flag_global,
                selected = selectedLines.contains(line.id),
            )
        }
    }
}
