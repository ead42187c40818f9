/*
 * Converts between call-filter domain values and the filter screen's view states. Call types and
 * lines become selectable items, and selected items map back to CallTypes and LineId values. It
 * also counts active filter categories and turns a backend date range into display text or a
 * millisecond pair, both parsed through DateFormatter.fromBackendFormat. The class holds no state,
 * so its methods can be called in any order.
 */
package unnamed

import android.annotation.SuppressLint
import com.garrotia.entity.Line
import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId
import java.text.DateFormat

class CallFilterMapper2 : LinesMapper {
    override fun toCallTypeItems(
        callTypes: List<CallTypes>,
        selected: List<CallTypes>
    ): List<CallTypeViewState> {
        return callTypes.map { toCallTypeItem(it, selected) }
    }

    @SuppressLint("DefaultLocale")
    override fun toLineItems(lines: List<Line>, selected: List<LineId>): List<LinesFilterViewState> {
        // The ISO code is lowercased before the CountryCodes lookup, and a code with no entry
        // falls back to the default flag. Selection is a membership test of the line's LineId
        // against selected, so duplicates there do no harm.
        return lines.map { line ->
            LinesFilterViewState(
                id = line.id.asString(),
                icon = CountryCodes.countryCodes[line.countryIso.lowercase()] ?: DrawableRes.ic_flag_default,
                name = line.name,
                isSelected = line.id in selected
            )
        }
    }

    override fun toCallTypes(callTypes: List<CallTypeViewState>): List<CallTypes> {
        return callTypes.map { toCallType(it) }
    }


    override fun countActiveFilters(callFilter: CallFilter): Int {
        // Counts categories, not values: a date range, three call types and two lines give 3. Null
        // and empty lists both count as inactive.
        return listOf(
            callFilter.dateRange != null,
            callFilter.callTypes.isNullOrEmpty().not(),
            callFilter.lines.isNullOrEmpty().not(),
            callFilter.teammates.isNullOrEmpty().not(),
            callFilter.tags.isNullOrEmpty().not()
        ).count { it }

    }

    override fun formatDateRange(dateRange: CallDateRange?): String {
        // A null range yields an empty string. Otherwise both ends are parsed from backend format,
        // shown in the default locale's medium date style and joined by " - ".
        return dateRange?.let {
            val format: DateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
            "${format.format(DateFormatter.fromBackendFormat(it.start))} - ${format.format(DateFormatter.fromBackendFormat(it.end))}"
        } ?: ""
    }

    override fun toMillisRange(dateRange: CallDateRange): Pair<Long, Long> {
        return Pair(DateFormatter.fromBackendFormat(dateRange.start).time, DateFormatter.fromBackendFormat(dateRange.end).time)
    }

    override fun toLineIds(lines: List<LinesFilterViewState>): List<LineId> {
        // Expects each id to be a decimal integer string; toInt throws NumberFormatException
        // otherwise.
        return lines.map { lineViewState -> LineId(lineViewState.id.toInt()) }
    }


    fun toCallType(callTypes: CallTypeViewState): CallTypes {
        // callTypeId holds the enum name stored by toCallTypeItem, so valueOf recovers the
        // constant. An unknown name throws IllegalArgumentException.
        return CallTypes.valueOf(callTypes.callTypeId)
    }

    fun toCallTypeItem(
        callTypes: CallTypes,
        selected: List<CallTypes>
    ): CallTypeViewState {
        // The when is used as an expression without else, so it must cover every CallTypes
        // constant; adding a constant needs a new branch here.
        return when (callTypes) {
            CallTypes.CONFERENCE -> CallTypeViewState(
                callTypeId = callTypes.name,
                iconResId = DrawableRes.ic_call_conference,
                iconTintResId = ColorRes.call_conference,
                labelResId = R.string.call_type_conference,
                selected = callTypes in selected
            )
            CallTypes.TAKEN_INBOUND -> CallTypeViewState(
                callTypeId = callTypes.name,
                iconResId = DrawableRes.ic_call_taken_inbound,
                iconTintResId = ColorRes.call_taken_inbound,
                labelResId = R.string.call_type_taken_inbound,
                selected = callTypes in selected
            )
            CallTypes.MISSED_INBOUND -> CallTypeViewState(
                callTypeId = callTypes.name,
                iconResId = DrawableRes.ic_call_missed_inbound,
                iconTintResId = ColorRes.call_missed_inbound,
                labelResId = R.string.call_type_missed_inbound,
                selected = callTypes in selected
            )
            CallTypes.MADE_OUTBOUND -> CallTypeViewState(
                callTypeId = callTypes.name,
                iconResId = DrawableRes.ic_call_made_outbound,
                iconTintResId = ColorRes.call_made_outbound,
                labelResId = R.string.call_type_made_outbound,
                selected = callTypes in selected
            )
            CallTypes.INBOUND_VOICEMAIL -> CallTypeViewState(
                callTypeId = callTypes.name,
                iconResId = DrawableRes.ic_call_inbound_voicemail,
                iconTintResId = ColorRes.call_voicemail,
                labelResId = R.string.call_type_inbound_voicemail,
                selected = callTypes in selected
            )
            // Voicemail drop reuses the outbound icon with the voicemail tint and is the only type
            // marked disabled, though it can still appear selected.
            CallTypes.VOICEMAIL_DROP -> CallTypeViewState(
                callTypeId = callTypes.name,
                iconResId = DrawableRes.ic_call_made_outbound,
                iconTintResId = ColorRes.call_voicemail,
                labelResId = R.string.call_type_voicemail_drop,
                disabled = true,
                selected = callTypes in selected
            )
        }
    }



}
