package com.garrotia.api.rest.call.listing.model

import unnamed.Mp2

/**
 * Holds only the note text; there is no id or timestamp.
 */
data class RemoteNewNote(@field:Mp2("content") val content: String)
