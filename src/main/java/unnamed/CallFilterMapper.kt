/*
 * Turns an optional call filter into the backend's call listing query parameters. It fills each
 * parameter from one field of the filter. Call types are sent twice: once as their string values,
 * and once as tag ids for conference and voicemail drop.
 */
package unnamed

import com.garrotia.api.rest.call.listing.model.QueryParametersCallFilter
import com.garrotia.entity.filter.calltypes.CallTypes
import com.garrotia.entity.reference.LineId

class CallFilterMapper : CallFilterParamsMapper {
    /**
     * Tag ids combine the call-type tags with user tags; the date range is already in the
     * backend's format.
     */
    override suspend fun map(
        callFilter: CallFilter?,
        conferenceTagId: String?,
        voicemailDropTagId: String?
    ): QueryParametersCallFilter = QueryParametersCallFilter(
        callTypes = mapCallTypes(callFilter?.callTypes),
        tagIds = callFilter?.callTypes.toTagIds(conferenceTagId, voicemailDropTagId) + mapTagNames(callFilter?.tags),
        userIds = callFilter?.teammates,
        fromDate = callFilter?.dateRange?.start,
        toDate = callFilter?.dateRange?.end,
        lines = mapLineIds(callFilter?.lines)
    )

    /**
     * Returns null for a null list, so the parameter can be left out instead of sent empty.
     */
    fun mapCallTypes(callTypes: List<CallTypes>?): List<String>? =
        callTypes?.map { it.value }

    /**
     * Only CONFERENCE and VOICEMAIL_DROP turn into tag ids. A type whose tag id is null is
     * dropped. For example, [CONFERENCE, MISSED] with conferenceTagId "7" gives ["7"]. A null list
     * gives an empty list, never null.
     */
    fun List<CallTypes>?.toTagIds(conferenceTagId: String?, voicemailDropTagId: String?): List<String> =
        this?.mapNotNull {
            when (it) {
                CallTypes.CONFERENCE -> conferenceTagId
                CallTypes.VOICEMAIL_DROP -> voicemailDropTagId
                else -> null
            }
        } ?: emptyList()

    /**
     * Returns null for a null list, like mapCallTypes.
     */
    fun mapLineIds(lines: List<LineId>?): List<String>? =
        lines?.map { it.asString() }

    /**
     * Despite the name, this sends each tag's id as a string and never its name. A null list gives
     * an empty list, so the combined tagIds is never null.
     */
    fun mapTagNames(tags: List<Tag>?): List<String> =
        tags?.map { it.id.toString() } ?: emptyList()
}
