package unnamed

import com.garrotia.entity.Line
import com.garrotia.entity.reference.LineId

/**
 * The lines filter's rows: each line with its flag, checked when its id is among the selected ones.
 */
class LinesFilterMapper {
    fun map(lines: List<Line>, selectedLineIds: List<LineId>): List<LineViewState4> = lines.map { line ->
        LineViewState4(
            id = line.id,
            name = line.name,
            flagRes = CountryCodes.countryCodes[line.countryIso.lowercase()] ?: DrawableRes.ic_flag_default,
            isSelected = line.id in selectedLineIds,
        )
    }
}
