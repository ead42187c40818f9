/*
 * Gson model splitting transfers into two lists, read from keys internals and externals, each with
 * its own element type.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName

data class RemoteTransfer(
    @SerializedName("internals") val internals: List<RemoteInternalTransfer>,
    @SerializedName("externals") val externals: List<RemoteExternalTransfer>
)
