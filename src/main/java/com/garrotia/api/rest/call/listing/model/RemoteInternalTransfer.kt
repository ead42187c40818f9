/*
 * Holds only the numeric id that Gson reads for an internal transfer.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName


data class RemoteInternalTransfer(@field:SerializedName("id") val id: Int)
