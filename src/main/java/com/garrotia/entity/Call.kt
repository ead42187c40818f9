package com.garrotia.entity

import com.garrotia.entity.Call
import unnamed.CallBuilder
import unnamed.CallStatus

/**
 * Builds a Call in one expression by passing the required fields to a CallBuilder, applying the
 * optional init lambda to it and returning the result of build().
 */
inline fun call(
    communicationId: String? = null,
    callStatus: CallStatus,
    callDirection: CallDirection,
    source: Source,
    from: String,
    to: String,
    twilioSid: String = "",
    init: CallBuilder.() -> Unit = {},
): Call {
    return CallBuilder(
        communicationId,
        callStatus,
        callDirection,
        source,
        from,
        to,
        twilioSid
    ).apply(init).build()
}
