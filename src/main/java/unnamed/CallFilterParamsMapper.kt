package unnamed

import com.garrotia.api.rest.call.listing.model.QueryParametersCallFilter

/** Turns the call history filter into the query parameters of the call listing. */
interface CallFilterParamsMapper {
    suspend fun map(callFilter: CallFilter?, conferenceTagId: String?, voicemailDropTagId: String?): QueryParametersCallFilter
}
