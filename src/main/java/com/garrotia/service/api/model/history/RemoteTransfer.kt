/*
 * Holds transfers in two lists, internal and external, with each element mapped by Gson.
 */
package com.garrotia.service.api.model.history

import com.google.gson.annotations.SerializedName

data class RemoteTransfer(
    @SerializedName("internals") val internals: List<RemoteInternalTransfer>,
    @SerializedName("externals") val externals: List<RemoteExternalTransfer>
)
