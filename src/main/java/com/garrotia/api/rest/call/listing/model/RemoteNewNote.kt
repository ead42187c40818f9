/*
 * Holds a note's text, which Gson reads and writes under the content key.
 */
package com.garrotia.api.rest.call.listing.model

import com.google.gson.annotations.SerializedName


data class RemoteNewNote(@field:SerializedName("content") val content: String)
